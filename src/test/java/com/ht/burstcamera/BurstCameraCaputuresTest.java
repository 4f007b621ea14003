/*
 * Robolectric tests of the burst capture screen, opened with the intent the menu's Capture button
 * starts. AsyncTask work goes to a PausedExecutorService, so each test chooses when background
 * steps run, and idles the main looper afterwards to deliver their results. After setup the tests
 * pick a burst size and sound in the settings dialog, press capture, and check the saved files,
 * the result grid dialog, selection and deletion, the storage failure paths, and the camera after
 * pause and resume.
 */
package com.ht.burstcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BurstCameraCaputuresTest {
    /**
     * Queued tasks run only on runNext or runAll, which lets a test stop mid-burst.
     */
    PausedExecutorService background = new PausedExecutorService();
    ActivityController<BurstCameraCaputures> controller;
    BurstCameraCaputures camera;

    /**
     * Opens the screen as the menu's Capture button does, then plays the host's part that
     * Robolectric leaves out: the preview surface coming up.
     */
    @Before
    public void openFromMenu() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This runs before the activity is built, so every task it starts lands in `background`.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SelectBurstOptions menu = Robolectric.buildActivity(SelectBurstOptions.class).setup().get();
        menu.findViewById(R.id.btn_capture).performClick();
        // Launching with the menu's own intent also checks how the menu starts this screen.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        controller = Robolectric.buildActivity(BurstCameraCaputures.class, intent).setup();
        camera = controller.get();
        SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camerapreview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Each callback the activity registered gets surfaceCreated and then surfaceChanged, in
        // the order a host delivers them; the preview starts from here.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
        }
    }

    /** Picks a burst size and the sound toggle in the shown burst dialog, then presses OK. */
    private void chooseInBurstDialog(int position, boolean sound) {
        // This is the dialog shown last. Right after setup that is the burst dialog the screen
        // opens by itself. The tests map spinner positions 0, 1, 2 and 4 to 1, 10, 15 and 25
        // shots.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Spinner) dialog.findViewById(R.id.Spinner01)).setSelection(position);
        ((ToggleButton) dialog.findViewById(R.id.tb_sound)).setChecked(sound);
        // OK is expected to dismiss the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private void burst() {
        // The click only queues the task. runAll runs its background steps, and idle then delivers
        // their main-thread results.
        camera.findViewById(R.id.ibCapture).performClick();
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    private String[] savedFiles() {
        return new File(Environment.getExternalStorageDirectory(), "BurstCameraMode").list();
    }

    private View cell(int position) {
        // dialog_burst is the result grid dialog, and the tests expect it to stay null when a
        // burst saves nothing.
        ViewGroup grid = (ViewGroup) camera.dialog_burst.findViewById(R.id.gridview);
        return ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
    }

    /**
     * The grid marks a selected cell with a plain green background.
     */
    private boolean isSelected(View cell) {
        return cell.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell.getBackground()).getColor() == Color.GREEN;
    }

    @Test
    public void screenShowsPreviewBannerAndBurstSettings() {
        // The preview runs only because setup fired the surface callbacks.
        assertTrue(shadowOf(camera.mCamera).isPreviewing());
        assertTrue(((ViewGroup) camera.findViewById(R.id.r1)).getChildAt(0) instanceof AdView);
        Spinner counts = (Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.Spinner01);
        // Five burst counts are offered, and the last one is "25".
        assertEquals(5, counts.getCount());
        assertEquals("25", counts.getItemAtPosition(4));

        chooseInBurstDialog(2, true);
        // Position 2 with sound on gives 15 shots and sets shutter_onoff to shutterCallback;
        // position 0 with sound off gives 1 shot and a null shutter.
        assertEquals(15, camera.burst_count_capture_limit);
        assertSame(camera.shutterCallback, camera.shutter_onoff);

        // Tapping the settings area opens the burst dialog again.
        camera.findViewById(R.id.rl_settings).performClick();
        chooseInBurstDialog(0, false);
        assertEquals(1, camera.burst_count_capture_limit);
        assertNull(camera.shutter_onoff);
    }

    @Test
    public void burstSavesTheChosenCountAndOpensTheResultGrid() {
        chooseInBurstDialog(1, true);
        burst();

        String[] names = savedFiles();
        // Ten files are expected, one per shot, each matching IMG_ then 8 digits, 6 digits and the
        // shot number 1 to 10. The "galleryimageuri" preference must name shot 10, the value the
        // menu's SD folder button later opens.
        assertEquals(10, names.length);
        for (int n = 1; n <= 10; n++) {
            String shot = "IMG_\\d{8}_\\d{6}_" + n + "\\.jpg";
            assertTrue(shot, Arrays.stream(names).anyMatch(name -> name.matches(shot)));
        }
        assertTrue(camera.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .getString("galleryimageuri", "").endsWith("_10.jpg"));
        assertTrue(camera.dialog_burst.isShowing());
        assertEquals(10, camera.myImageAdapter.getCount());
        // Capture is enabled again once the burst ends.
        assertTrue(camera.ibCapture.isEnabled());
    }

    @Test
    public void captureStaysOffUntilTheBurstEnds() {
        chooseInBurstDialog(1, true);
        camera.findViewById(R.id.ibCapture).performClick();
        // Running only the first queued step shows capture disabled while the burst is in
        // progress.
        background.runNext();
        shadowOf(getMainLooper()).idle();
        assertFalse(camera.ibCapture.isEnabled());

        background.runAll();
        shadowOf(getMainLooper()).idle();
        assertEquals(10, savedFiles().length);
        assertTrue(camera.ibCapture.isEnabled());
    }

    @Test
    public void folderThatCannotBeMadeEndsTheBurst() throws Exception {
        chooseInBurstDialog(0, true);
        File root = Environment.getExternalStorageDirectory();
        // Replacing the empty storage root with a plain file makes creating the folder fail;
        // delete works only because nothing has been saved yet.
        assertTrue(root.delete() && root.createNewFile());
        camera.findViewById(R.id.ibCapture).performClick();
        // A device hands the JPEG to the callback on the main thread, outside the task.
        camera.jpegCallback.onPictureTaken(new byte[] {1}, camera.mCamera);

        // The failed save must re-enable capture and must not open a result dialog.
        assertTrue(camera.ibCapture.isEnabled());
        assertNull(camera.dialog_burst);
    }

    @Test
    public void pauseAndResumeOpenTheCameraAgain() {
        // After pause and resume, mCamera must refer to an open camera that is previewing.
        controller.pause().resume();
        assertFalse(shadowOf(camera.mCamera).isReleased());
        assertTrue(shadowOf(camera.mCamera).isPreviewing());
    }

    @Test
    public void burstWithStorageNotMountedOnlyToasts() {
        chooseInBurstDialog(1, true);
        // Storage is removed after the dialog and before the burst, so the expected result is a
        // toast, no folder and no result dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        burst();

        assertEquals("SdCard Unavailable", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BurstCameraMode").exists());
        assertNull(camera.dialog_burst);
    }

    @Test
    public void resultGridViewsSelectsTogglesAndDeletes() {
        chooseInBurstDialog(1, true);
        burst();
        View delete = camera.dialog_burst.findViewById(R.id.btn_delete);
        // Delete stays hidden until something is selected.
        assertEquals(View.GONE, delete.getVisibility());

        cell(0).performClick();
        Intent view = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file://" + camera.itemList.get(0), view.getDataString());
        assertEquals("image/*", view.getType());

        // A long click selects and shows delete. Clicking the only selected cell deselects it, and
        // delete hides again because the selection is empty.
        cell(1).performLongClick();
        assertTrue(isSelected(cell(1)));
        assertEquals(View.VISIBLE, delete.getVisibility());
        cell(1).performClick();
        assertFalse(isSelected(cell(1)));
        assertEquals(View.GONE, delete.getVisibility());

        cell(1).performLongClick();
        // While cell 1 is selected, clicking cell 3 selects it instead of viewing, so no activity
        // starts.
        cell(3).performClick();
        assertTrue(isSelected(cell(3)));
        assertNull(shadowOf(camera).getNextStartedActivity());
        String kept = camera.itemList.get(2);
        String gone = camera.itemList.get(3);
        delete.performClick();

        assertFalse(camera.dialog_burst.isShowing());
        // Ten files minus two gives eight, on disk and in itemList, and the unselected cell 2
        // survives.
        assertEquals(8, savedFiles().length);
        assertEquals(8, camera.itemList.size());
        assertFalse(new File(gone).exists());
        assertTrue(new File(kept).exists());
    }

    @Test
    public void deleteAfterScrollingTakesTheCellsThatWereSelected() {
        // Position 4 is the 25-shot burst, too many cells to lay out at once.
        chooseInBurstDialog(4, true);
        burst();
        GridView grid = (GridView) camera.dialog_burst.findViewById(R.id.gridview);
        cell(0).performLongClick();
        grid.setSelection(24);
        shadowOf(getMainLooper()).idle();
        assertTrue(grid.getChildCount() < 25);
        // After scrolling to 24, the last laid-out child is position 24. Scrolling back before
        // delete checks that the selection is kept by position; 25 minus 2 gives 23.
        cell(grid.getChildCount() - 1).performLongClick();
        String first = camera.itemList.get(0);
        String last = camera.itemList.get(24);
        grid.setSelection(0);
        shadowOf(getMainLooper()).idle();
        camera.dialog_burst.findViewById(R.id.btn_delete).performClick();

        assertFalse(new File(first).exists());
        assertFalse(new File(last).exists());
        assertEquals(23, savedFiles().length);
    }

    @Test
    public void secondBurstStartsAFreshList() {
        chooseInBurstDialog(0, false);
        burst();
        assertEquals(1, savedFiles().length);
        // The selection is left in place and the dialog closed with back, so the second burst has
        // to start from an empty list and no selection.
        cell(0).performLongClick();
        camera.dialog_burst.findViewById(R.id.btn_back_dialog).performClick();
        assertFalse(camera.dialog_burst.isShowing());

        camera.findViewById(R.id.rl_settings).performClick();
        chooseInBurstDialog(1, false);
        burst();

        // Ten items, not eleven, and an unselected cell 0 that views on click show the list and
        // selection were reset.
        assertEquals(10, camera.myImageAdapter.getCount());
        assertFalse(isSelected(cell(0)));
        cell(0).performClick();
        assertEquals("file://" + camera.itemList.get(0),
                shadowOf(camera).getNextStartedActivity().getDataString());
    }
}
