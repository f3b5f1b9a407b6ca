/*
 * Robolectric tests of FileUtils. They check folder sizes in two units, mm:ss formatting, and that
 * a content Uri is copied into a readable file.
 */
package com.camera.dazz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.camera.dazz.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void sizesCountAFoldersFilesInTheAskedUnitAndTimesShowMinutes() throws Exception {
        File folder = Files.createTempDirectory("videos").toFile();
        Files.write(new File(folder, "a.mp4").toPath(), new byte[1024 * 1024]);
        Files.write(new File(folder, "b.mp4").toPath(), new byte[512 * 1024]);
        // An exact comparison works because the sizes are whole fractions of a MiB and the method
        // rounds to two decimals.
        assertEquals(1.5, FileUtils.getFileOrFilesSize(folder.getPath(), 3), 0);
        assertEquals(1536.0, FileUtils.getFileOrFilesSize(folder.getPath(), 2), 0);
        // 65400 ms is 1 minute and 5.4 s. Seconds are truncated, which gives 01:05.
        assertEquals("01:05", FileUtils.getTime(65_400));
    }

    @Test
    public void aContentUriIsCopiedToAFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media/external/video/media/7");
        byte[] data = {1, 2, 3};
        // Robolectric's resolver returns these bytes for the content Uri. getPath must therefore
        // copy them, because the Uri itself has no file path.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        assertArrayEquals(data, Files.readAllBytes(new File(FileUtils.getPath(context, uri)).toPath()));
    }
}
