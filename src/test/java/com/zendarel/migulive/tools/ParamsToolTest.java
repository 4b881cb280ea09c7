/*
 * Checks that ParamsTool.getParams appends a query to a base URL after '?', form-encoding each
 * value in UTF-8 and joining the key=value pairs with '&'.
 */
package com.zendarel.migulive.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

public class ParamsToolTest {

    @Test
    public void queryValuesAreEncodedAndJoined() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", "a b&c=d");
        params.put("title", "直播");
        params.put("client_ip", "");
        params.put("pageNum", 2);
        params.put("token", null);

        String url = ParamsTool.getParams("http://host.example/l2/addr/get_pull_addr", params);

        assertTrue(url, url.startsWith("http://host.example/l2/addr/get_pull_addr?"));
        String query = url.substring(url.indexOf('?') + 1);
        // The pairs are compared as sets because a HashMap gives no key order. Spaces become '+',
        // '&' and '=' are percent-escaped, and both the empty string and null give an empty value,
        // while the Integer 2 is written as '2'.
        assertEquals(new HashSet<>(Arrays.asList("channel_id=a+b%26c%3Dd", "title=%E7%9B%B4%E6%92%AD",
                "client_ip=", "pageNum=2", "token=")), new HashSet<>(Arrays.asList(query.split("&"))));
    }
}
