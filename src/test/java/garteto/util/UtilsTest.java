/*
 * Checks how data files are read through the cache. With no copy, the bundled asset comes back
 * unchanged. copyAssetToCache writes an encrypted copy under external storage, which
 * openCachedStream decrypts and then prefers. A copy already there is kept, and a copy cut off
 * partway is made again. A last test builds AssetCache at each listed screen width and requires
 * every font. setUp gives these calls an initialized Android application for assets and files.
 */
package garteto.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Environment;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import garteto.ac.AppListener;
import garteto.level.AssetCache;
import garteto.loader.CipherHelper;

/**
 * The data files' cache: an encrypted copy on external storage, read back before the bundled asset.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The same helper both writes and reads the cache, so what copyAssetToCache encrypts,
     * openCachedStream can decrypt.
     */
    private final CipherHelper cipher = new CipherHelper();
    private Activity activity;

    @Before
    public void setUp() {
        AndroidApplication app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        // On the stub backend, initialize fills AppContext with Android-backed services, among
        // them assets and external storage for files, then calls create and resize on this
        // listener, whose empty methods run no game.
        app.initialize(new AppListener() {
            public void create() {}
            public void resize(int width, int height) {}
            public void render() {}
            public void pause() {}
            public void resume() {}
            public void dispose() {}
        }, new AndroidApplicationConfiguration());
        // Kept for its asset manager, which gives the expected bytes, and for getCacheDir.
        activity = app;
    }

    @Test
    public void withoutCachedCopyTheBundledAssetIsRead() throws IOException {
        assertArrayEquals(asset("config.xml"), read(Utils.openCachedStream("config.xml", cipher)));
    }

    @Test
    public void cachedCopyIsEncryptedKeptAndPreferred() throws IOException {
        // Without a mounted state set here, external storage does not count as available for the
        // cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.getCacheDir(activity, Constants.dataDir);
        Utils.copyAssetToCache("config.xml", cipher);
        // The test expects the copy at the external storage root, with dataDir and the file name
        // joined directly.
        File cached = new File(Environment.getExternalStorageDirectory(), Constants.dataDir + "config.xml");
        // The raw file must differ from the asset, because the copy is stored encrypted.
        assertFalse(Arrays.equals(asset("config.xml"), read(new FileInputStream(cached))));
        assertArrayEquals(asset("config.xml"), read(Utils.openCachedStream("config.xml", cipher)));

        // A cached copy with other content is written through the cipher, so that a second
        // copyAssetToCache can be seen keeping it instead of restoring the asset.
        OutputStream out = cipher.encryptStream(new FileOutputStream(cached));
        out.write("<config edited=\"1\"/>".getBytes());
        out.close();
        Utils.copyAssetToCache("config.xml", cipher);
        assertArrayEquals("<config edited=\"1\"/>".getBytes(), read(Utils.openCachedStream("config.xml", cipher)));
    }

    @Test
    public void aCopyThatFailsPartwayIsMadeAgainOnTheNextCall() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.getCacheDir(activity, Constants.dataDir);
        // Removed so that this test starts with no copy on storage.
        new File(Environment.getExternalStorageDirectory(), Constants.dataDir + "config.xml").delete();
        // The storage fills up after 1000 bytes of the copy.
        Utils.copyAssetToCache("config.xml", new CipherHelper() {
            @Override
            public OutputStream encryptStream(OutputStream out) {
                return super.encryptStream(new FilterOutputStream(out) {
                    // Counts down per byte: writes 1 to 1000 pass, and the 1001st finds room at 0
                    // and throws.
                    private int room = 1000;

                    @Override
                    public void write(int b) throws IOException {
                        if (room-- == 0) {
                            throw new IOException("No space left on device");
                        }
                        // FilterOutputStream sends array writes through write(int) one byte at a
                        // time, so bulk writes from the cipher are counted too.
                        super.write(b);
                    }
                });
            }
        });
        // The test declares IOException, so copyAssetToCache must have absorbed the earlier
        // failure. This call must treat the partial file as no copy and write a full one.
        Utils.copyAssetToCache("config.xml", cipher);
        assertArrayEquals(asset("config.xml"), read(Utils.openCachedStream("config.xml", cipher)));
    }

    @Test
    public void fontsLoadOnEveryWidthFindClosestResolutionCanGive() {
        try {
            // Only the first element of each entry, the width, is written into screenSize.
            for (int[] resolution : Constants.RESOLUTIONS) {
                Constants.screenSize[0] = resolution[0];
                AssetCache assets = new AssetCache(null);
                assertNotNull(assets.getFontJanda());
                assertNotNull(assets.getFontJandaSmall());
                assertNotNull(assets.getLevelFont());
                assertNotNull(assets.getFontDoctor());
                assertNotNull(assets.getNumberFont());
            }
        } finally {
            // Restored even when an assertion fails, because screenSize is a static array that
            // outlives this test.
            Constants.screenSize[0] = 600;
        }
    }

    private byte[] asset(String name) throws IOException {
        // Read straight from the assets with no cipher, as the reference the cached reads must
        // match.
        return read(activity.getAssets().open(name));
    }

    /**
     * Drains the stream to its end and closes it, so open file streams are released after each
     * comparison.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
