/*
 * Checks the reading beacon that CnZz sends. It sets a site id, initialises CnZz and posts a read
 * of comic "123" titled "海贼". It then takes the stat.htm request from AppServer and checks the id
 * parameter, the ei parameter and the Referer.
 */
package com.raldazo.icartoon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldazo.icartoon.AppServer;
import com.raldazo.icartoon.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The reading beacon carries the comic title double-encoded with single-encoded separators. */
@RunWith(RobolectricTestRunner.class)
public class CnZzTest {

    @Test
    public void readBeaconCarriesTheTitle() throws Exception {
        try (AppServer server = new AppServer().answer("stat.htm", "{}")) {
            Constants.cnzz_siteid = "1000";
            CnZz.init();

            CnZz.postCnzz("123", "海贼", "");

            RecordedRequest request = server.takeRequest(3000);
            assertNotNull(request);
            assertTrue(request.getPath(), request.getPath().startsWith("/stat.htm"));
            HttpUrl url = HttpUrl.parse("http://x" + request.getPath());
            assertEquals("1000", url.queryParameter("id"));
            String once = URLEncoder.encode("海贼", "utf-8");
            // ei is the title encoded twice with URLEncoder, followed by "|Android||0|" whose bars
            // are encoded once as %7C.
            assertEquals(URLEncoder.encode(once, "utf-8") + "%7CAndroid%7C%7C0%7C", url.queryParameter("ei"));
            // The Referer has to end with the comic id followed by a slash.
            assertTrue(request.getHeader("Referer").endsWith("123/"));
        }
    }
}
