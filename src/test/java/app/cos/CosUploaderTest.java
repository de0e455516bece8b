package app.cos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalmebex.libcore.bean.TXCosBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.ApiService;
import app.base.AppManager;
import app.util.RetrofitClient;
import backend.BackendServer;

/**
 * A converted voice goes up the way the floating window sends it: the upload credentials from
 * /v2/txconfig, then CosUploader puts the file into the store, whose address comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CosUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // AppManager keeps the preferences it made for an earlier test's application; the store's
        // address is read through this test's application, so start from its preferences
        AppManager.getInstance().prefs = null;
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void uploadsTheFileWhereItCanBeFetched() throws Exception {
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        AppManager.getInstance().getPrefs().saveUser(api.loginGuest(new HashMap<>()).blockingFirst().getData());
        TXCosBean cos = api.getTxCosConfig(new HashMap<>()).blockingFirst().getData();
        assertNotNull(cos);

        byte[] bytes = new byte[40000];
        new Random(3).nextBytes(bytes);
        File file = tmp.newFile("1700000000000萝莉.wav");
        Files.write(file.toPath(), bytes);

        String[] result = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        CosUploader.upload(cos, file.getPath(), (code, url, extra) -> {
            result[0] = code;
            result[1] = url;
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("success", result[0]);
        assertTrue(result[1], result[1].startsWith(cos.getCdn() + "/"));

        HttpURLConnection get = (HttpURLConnection) new URL(result[1]).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
