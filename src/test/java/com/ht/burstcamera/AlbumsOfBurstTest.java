/*
 * Robolectric tests of the album screen over the BurstCameraMode folder on mounted external
 * storage. Each test creates the folder and files (or leaves it absent), launches AlbumsOfBurst,
 * and drives the grid through the views of its laid-out cells. The tests expect a toast naming the
 * folder, a plain click to start an image viewer, a long click to enter selection mode, and delete
 * to remove exactly the selected files, broadcast media-mounted and finish. Files must exist
 * before open(), because the grid count is checked right after setup.
 */
package com.ht.burstcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumsOfBurstTest {
    File folder;

    @Before
    public void mountStorage() {
        // The state must be mounted before any launch; `folder` is only a path here and is created
        // by openWith.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "BurstCameraMode");
    }

    /** Puts that many files in the album folder, then opens the album. */
    private AlbumsOfBurst openWith(int files) throws Exception {
        // mkdirs also succeeds when the folder already exists, and the files are named IMG_1.jpg
        // up to IMG_n.jpg.
        folder.mkdirs();
        for (int n = 1; n <= files; n++) {
            new File(folder, "IMG_" + n + ".jpg").createNewFile();
        }
        return open();
    }

    private AlbumsOfBurst open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumsOfBurst.class);
        return Robolectric.buildActivity(AlbumsOfBurst.class, intent).setup().get();
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so this reaches only cells
     * currently on screen; the clickable cell is the first child of each grid item.
     */
    private static View cell(AlbumsOfBurst album, int position) {
        ViewGroup grid = (ViewGroup) album.findViewById(R.id.gridview);
        return ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
    }

    @Test
    public void albumListsTheFolderAndDeletesTheSelection() throws Exception {
        AlbumsOfBurst album = openWith(3);
        // The expected toast is the absolute folder path with a trailing slash.
        assertEquals(folder.getAbsolutePath() + "/", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((GridView) album.findViewById(R.id.gridview)).getCount());

        cell(album, 0).performClick();
        Intent view = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file://" + album.itemList.get(0), view.getDataString());
        assertEquals("image/*", view.getType());

        View delete = album.findViewById(R.id.btn_delete);
        // The long click selects cell 1 and shows delete. In selection mode a click toggles
        // instead of viewing, so two clicks on cell 2 leave only cell 1 selected.
        cell(album, 1).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        cell(album, 2).performClick();
        cell(album, 2).performClick();
        String gone = album.itemList.get(1);
        delete.performClick();

        assertFalse(new File(gone).exists());
        // Three files minus the one selected leaves two.
        assertEquals(2, folder.list().length);
        assertEquals(Intent.ACTION_MEDIA_MOUNTED, shadowOf(album).getBroadcastIntents().get(0).getAction());
        assertTrue(album.isFinishing());
    }

    @Test
    public void deleteAfterScrollingTakesTheCellsThatWereSelected() throws Exception {
        // With 30 files the grid cannot lay out every cell, so views get recycled when it scrolls.
        AlbumsOfBurst album = openWith(30);
        GridView grid = (GridView) album.findViewById(R.id.gridview);
        cell(album, 0).performLongClick();
        grid.setSelection(29);
        shadowOf(getMainLooper()).idle();
        assertTrue(grid.getChildCount() < 30);
        // After scrolling to 29 and idling, the last laid-out child shows position 29.
        cell(album, grid.getChildCount() - 1).performLongClick();
        String first = album.itemList.get(0);
        String last = album.itemList.get(29);
        // Scrolling back recycles views before delete, so the test passes only if selection is
        // kept by position and not by view; 30 minus 2 gives 28.
        grid.setSelection(0);
        shadowOf(getMainLooper()).idle();
        album.findViewById(R.id.btn_delete).performClick();

        assertFalse(new File(first).exists());
        assertFalse(new File(last).exists());
        assertEquals(28, folder.list().length);
    }

    @Test
    public void missingFolderGivesAnEmptyGridAndBackCloses() {
        // No folder is made here, so the grid has no items.
        AlbumsOfBurst album = open();
        assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getCount());

        album.findViewById(R.id.btn_back_dialog).performClick();
        assertTrue(album.isFinishing());
    }
}
