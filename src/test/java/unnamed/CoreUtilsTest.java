/*
 * Checks small utilities on their own under Robolectric: copying and deleting a directory tree,
 * hex conversions, file cipher calls on a missing source, log message formatting, a click throttle
 * driven by the system clock, MenuItem parcelling, and ListView scroll helpers. Only ClickThrottle
 * keeps state between calls, in a static last-click time that its test sets before checking.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {
    /**
     * A fresh folder for each test, removed afterwards, so copies never collide.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copiesAFolderTreeAndDeletesIt() throws Exception {
        File src = tmp.newFolder("src");
        new File(src, "a/b").mkdirs();
        Files.write(new File(src, "a/b/c.txt").toPath(), "deep".getBytes());
        // A 3000-byte binary file next to a nested text file checks that both size and depth
        // survive the copy.
        Files.write(new File(src, "top.txt").toPath(), new byte[3000]);
        File dst = new File(tmp.getRoot(), "dst");
        // dst does not exist yet; the copy must create it and the nested a/b folders.
        FileUtils.copyDirectory(src.getPath(), dst.getPath());
        assertEquals("deep", new String(Files.readAllBytes(new File(dst, "a/b/c.txt").toPath())));
        assertEquals(3000, new File(dst, "top.txt").length());
        assertTrue(FileUtils.deleteRecursively(dst));
        assertFalse(dst.exists());
    }

    @Test
    public void hexConversionsRoundTrip() {
        // Two upper-case digits per byte, with signed bytes taken as unsigned: 0 gives 00, -1
        // gives FF, -128 gives 80.
        assertEquals("00FF7F80", AesCipherUtil.bytesToHex(new byte[] {0, -1, 127, -128}));
        assertArrayEquals(new byte[] {0, -1, 127, -128}, AesCipherUtil.hexToBytes("00FF7F80"));
        // The string's bytes are converted: A, B, C are 0x41, 0x42, 0x43.
        assertEquals("414243", AesCipherUtil.stringToHex("ABC"));
        assertEquals("ABC", AesCipherUtil.hexToString("414243"));
        // A null array yields an empty string rather than an exception.
        assertEquals("", AesCipherUtil.bytesToHex(null));
    }

    @Test
    public void cipherFilesOfAMissingSourceEndOnTheirOwnError() {
        String dir = tmp.getRoot().getPath() + "/";
        File missing = new File(dir, "missing");
        // There are no assertions, so the test passes only if neither call throws for a source
        // file that does not exist.
        AesCipherUtil.encryptFile(missing, "e", dir, "0123456789abcdef");
        AesCipherUtil.decryptFile(missing, "d", dir, "0123456789abcdef");
    }

    @Test
    public void formatMessageJoinsPairsAndKeepsAnOddTail() {
        // A null message with a null argument array formats to an empty string.
        assertEquals("", OpenIdLogger.formatMessage(null, (Object[]) null));
        // the pair and mask formats are hidden (blank), so only separators and the odd tail show
        assertEquals(",,tail", OpenIdLogger.formatMessage("m", "k1", 1, "k2", 2, "tail"));
        assertEquals("", OpenIdLogger.formatMessage("m", "k1", 1));
    }

    @Test
    public void clickThrottleBlocksASecondClickWithinTheInterval() {
        // With the last click one full interval before zero, the first check passes at any clock
        // value of 0 or more.
        ClickThrottle.lastTimeMillis = -ClickThrottle.MIN_INTERVAL_MS;
        assertFalse(ClickThrottle.isThrottled());
        // The first check recorded the current time; a second check at the same clock reading is
        // throttled.
        assertTrue(ClickThrottle.isThrottled());
        // Advancing by exactly MIN_INTERVAL_MS lets the next click through, so a gap equal to the
        // interval counts as long enough.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ClickThrottle.MIN_INTERVAL_MS));
        assertFalse(ClickThrottle.isThrottled());
    }

    @Test
    public void menuItemSurvivesAParcel() {
        MenuItem item = new MenuItem();
        item.setName("n");
        item.setDescription("d");
        item.setUrl("u");
        item.setTitle("t");
        item.setId(7);
        item.setTag("g");
        item.setType(3);
        item.setValue("v");
        Parcel parcel = Parcel.obtain();
        // writeToParcel and CREATOR must keep the same field order, or the fields below come back
        // in the wrong slots.
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MenuItem back = MenuItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // All eight fields are compared in one string, so any mismatch shows every value at once.
        assertEquals("n|d|u|t|7|g|3|v", back.getName() + "|" + back.getDescription() + "|" + back.getUrl() + "|"
                + back.getTitle() + "|" + back.getId() + "|" + back.getTag() + "|" + back.getType() + "|" + back.getValue());
    }

    @Test
    public void listViewCompatScrollsAList() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, rows));
        // An exact 200 by 300 measure and a layout give the list real child views; without them
        // there would be nothing to scroll.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 300);
        // At the top the list cannot scroll up (-1) but can scroll down (1).
        assertFalse(ListViewCompat.canScrollList(list, -1));
        assertTrue(ListViewCompat.canScrollList(list, 1));
        // After a 500-pixel scroll the list can scroll back up.
        ListViewCompat.scrollListBy(list, 500);
        assertTrue(ListViewCompat.canScrollList(list, -1));
    }
}
