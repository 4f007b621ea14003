/*
 * Runs a portrait burst camera: a surface preview, a capture button that shoots a chosen number of
 * JPEGs in a row, and a grid dialog for viewing or deleting the shots. A press queues a
 * CaptureAnimTask, which calls takePicture; jpegCallback saves the frame, restarts the preview and
 * queues the next task until stillCount reaches burst_count_capture_limit, when the last task
 * re-enables the button and opens the grid. itemList holds the burst's file paths in shot order
 * and is shared by the saving code, the grid adapter and the delete step, with grid positions used
 * as indices. The camera is opened in surfaceCreated and released in onPause.
 */
package com.ht.burstcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BurstCameraCaputures extends Activity implements
		SurfaceHolder.Callback, OnClickListener {
	ImageButton ibCapture;
	Camera mCamera;
	boolean previewing = false;
	LayoutInflater controlInflater = null;
	private static final double stabilityIndex = -0.005;
	double force;
	double gyroIndex;
	Dialog dialog_burst, dialog_burst_first;
	String[] array_spinner;
	Spinner spinner_capturecount;
	ToggleButton tb_sound;
	/**
	 * Number of frames per burst; starts at 5 and is replaced by the spinner value when the
	 * settings dialog's OK is pressed.
	 */
	int burst_count_capture_limit = 5;

	/**
	 * Passed as the shutter argument of takePicture: shutterCallback when the sound toggle is on,
	 * null when it is off.
	 */
	Camera.ShutterCallback shutter_onoff;

	/**
	 * selected_count counts grid cells currently marked for deletion; while it is above zero a tap
	 * toggles selection instead of opening the image.
	 */
	int spinner_current_value = 0, selected_count = 0;
	/**
	 * Paths of this burst's saved frames in shot order; index i is grid position i and view id i.
	 */
	ArrayList<String> itemList = new ArrayList<String>();
	/**
	 * Grid position to selected flag; a missing key means the cell was never shown and counts as
	 * unselected.
	 */
	HashMap<Integer, Boolean> mDeleteList = new HashMap<Integer, Boolean>();
	ImageView imageview;
	GridView gridview;
	ImageAdapter myImageAdapter;
	SharedPreferences sp;
	SdcardAvailability sdcardavailability;
	Button btn_delete;
	
	Bitmap bm = null;

	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			Log.d(TAG, "onShutter'd");
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken - raw with data = "
					+ ((data != null) ? data.length : " NULL"));

		}
	};
	/**
	 * Frame number within the burst, used as the file name suffix; reset to 0 when the burst ends.
	 */
	int picCount=0;

	private static final int MEDIA_TYPE_IMAGE = 1;

	File pictureFile;
	/**
	 * Path of the most recently named frame, stored in preferences when the burst ends.
	 */
	String str_savedimage;

	/** Handles data for jpeg picture */
	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		// Runs once per shot with the JPEG bytes: names and writes the file, restarts the preview,
		// then decides whether to queue another shot.
		public void onPictureTaken(byte[] data, Camera camera) {

			try {

				// getOutputMediaFile returns null when the folder cannot be created; that ends the
				// burst as a file that cannot be opened does.
				pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
				if (pictureFile == null) {
					throw new FileNotFoundException(Sd_path);
				}

				// The path was already added to itemList by getOutputMediaFile, so the grid lists
				// it even when this write fails.
				FileOutputStream fos = new FileOutputStream(pictureFile);
				try {
					fos.write(data);
				} finally {
					fos.close();
				}

				if (mCamera != null) {
					try {

						// The camera preview stops after a picture is taken, so it is restarted
						// here before the next takePicture; calling takePicture without a running
						// preview fails.
						mCamera.setPreviewCallback(null);
						mCamera.stopPreview();
						mCamera.startPreview();

						Camera.Parameters params = mCamera.getParameters();

						params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
						mCamera.setParameters(params);
						previewing = true;

					} catch (Exception e) {
						// A failed restart is only logged; the burst still goes on to the count
						// check below.
						Log.e("eeee 214", e + "##");
					}
				}

				// keep shooting until the selected burst count is reached. The count is raised
				// before the next task is queued, so that task reads it raised; the task queued
				// after the last shot takes no picture and only ends the burst.
				if (stillCount++ < burst_count_capture_limit) {

					// Each shot gets a new task because an AsyncTask instance can be executed only
					// once.
					new CaptureAnimTask().execute();
				}

			} catch (FileNotFoundException e) {
				// A failed write ends the burst, so the next press starts again at frame 1.
				Log.e(TAG, "File not found: " + e.getMessage());
				stillCount = 0;
				ibCapture.setEnabled(true);
			} catch (IOException e) {
				Log.e(TAG, "Error accessing file: " + e.getMessage());
				stillCount = 0;
				ibCapture.setEnabled(true);
			}

		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.burstcameracaptures);

		// Fixed portrait orientation matches the 90 degree rotations set in surfaceCreated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Registers the surface callbacks and overlays the control layout; this comes before
		// findViewById so that views of either layout can be found.
		initalizeSurfaceView();

		ibCapture = (ImageButton) findViewById(R.id.ibCapture);
		ibCapture.setOnClickListener(this);
		// Holds "galleryimageuri", the last saved path of the latest burst.
		sp = getSharedPreferences("PREFS", MODE_PRIVATE);
		// The burst settings dialog opens on every launch; it also creates sdcardavailability,
		// which onClick needs.
		dialog_burstcamera();
		
		ads();

		RelativeLayout rl_settings = (RelativeLayout) findViewById(R.id.rl_settings);
		rl_settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_burstcamera();
			}

		});

	}

	/**
	 * Takes at most one picture; the chain of shots continues from jpegCallback, not from this
	 * task.
	 */
	private class CaptureAnimTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// The task queued after the last shot sees stillCount equal to the limit and takes
				// no picture.
				if (stillCount < burst_count_capture_limit) {
					mCamera.takePicture(shutter_onoff, rawCallback,
							jpegCallback);

				}

			}

			catch (Exception e) {
				// A failed takePicture is logged and no picture is taken, so no jpegCallback
				// queues a further task.
				Log.e("eeee 267", "Error starting preview: " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.e("onPostExecute", "onPostExecute");
			Log.e("stillCount", "" + stillCount);
			// Only the task that ends the burst gets here: it resets both counters and opens the
			// grid of this burst.
			if (stillCount >= burst_count_capture_limit) {
				ibCapture.setEnabled(true);
				Log.e("onPostExecute else", "onPostExecute else");
				stillCount=0;
				picCount=0;

				Log.e("str_savedimage", "" + str_savedimage);
				
				Editor spedit = sp.edit();
				spedit.putString("galleryimageuri", "" + str_savedimage);
				// commit writes synchronously on the main thread before the grid dialog is built.
				spedit.commit();
				
				displaydialog();

			}

		}

	}

	int stillCount = 0;

	/**
	 * Shows the non-cancelable burst settings dialog; the chosen count and sound setting only take
	 * effect when OK is pressed.
	 */
	public void dialog_burstcamera() {

		dialog_burst_first = new Dialog(BurstCameraCaputures.this,
				android.R.style.Theme_Dialog);
		dialog_burst_first.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_burst_first.setTitle("Burst Mode");
		dialog_burst_first.setContentView(R.layout.spinnerdialog);
		dialog_burst_first.setCancelable(false);
		dialog_burst_first.show();

		spinner_numbers();

		Button btn_ok = (Button) dialog_burst_first.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_burst_first.dismiss();
				// The selected item is one of the strings from spinner_numbers, so the parse
				// yields 1, 10, 15, 20 or 25.
				spinner_current_value = Integer.parseInt(""
						+ spinner_capturecount.getSelectedItem());

				burst_count_capture_limit = spinner_current_value;
				Log.e("spinner_current_value", spinner_current_value + "");
				Log.e("tb_sound", tb_sound.isChecked() + "");
				if (tb_sound.isChecked()) {
					shutter_onoff = shutterCallback;
				} else {
					shutter_onoff = null;
				}

			}
		});
	}

	String adUnitId = "YOUR_AD_UNIT_ID";

	/**
	 * Fills the dialog's spinner with the allowed burst sizes and looks up the sound toggle, both
	 * read later by the OK handler.
	 */
	public void spinner_numbers() {

		array_spinner = new String[5];
		array_spinner[0] = "1";
		array_spinner[1] = "10";
		array_spinner[2] = "15";
		array_spinner[3] = "20";
		array_spinner[4] = "25";

		spinner_capturecount = (Spinner) dialog_burst_first
				.findViewById(R.id.Spinner01);
		ArrayAdapter adapter = new ArrayAdapter(BurstCameraCaputures.this,
				android.R.layout.simple_spinner_item, array_spinner);
		spinner_capturecount.setAdapter(adapter);

		tb_sound = (ToggleButton) dialog_burst_first.findViewById(R.id.tb_sound);
		
		
		sdcardavailability = new SdcardAvailability();

	}

	@Override
	public void onClick(View v) {

		Log.e("sdcardavailability", sdcardavailability.sdcardavailablity()+"");
		
		// The storage check runs on every press, so a card removed between bursts shows a toast
		// instead of starting.
		if (sdcardavailability.sdcardavailablity()) {
			// The previous burst's paths are dropped so the grid only shows this burst. The button
			// stays disabled until the burst ends.
			itemList.clear();
			new CaptureAnimTask().execute();
			ibCapture.setEnabled(false);
		} else {
			Toast.makeText(getApplicationContext(), "SdCard Unavailable",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The camera is released here and opened again by onResume, or by surfaceCreated when the
	 * surface was destroyed meanwhile.
	 */
	protected void onPause() {
		super.onPause();
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// previewing is still true only if the surface outlived the pause; no surfaceCreated
		// callback will come then, so the camera is reopened and the preview restarted by hand.
		if (mCamera == null && previewing) {
			surfaceCreated(surfaceHolder);
			// surfaceChanged ignores format, width and height, so zeros are passed.
			surfaceChanged(surfaceHolder, PixelFormat.UNKNOWN, 0, 0);
		}
	}

	SurfaceHolder surfaceHolder;

	private static final String TAG = "AndroidCamera";

	SurfaceView surfaceView;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A running preview is stopped before the display is attached again.
		if (previewing) {
			mCamera.stopPreview();
			previewing = false;
		}

		if (mCamera != null) {

			try {
				Log.e("surfaceChanged", "surfaceChanged");

				mCamera.setPreviewDisplay(surfaceHolder);
				mCamera.startPreview();

				Camera.Parameters params = mCamera.getParameters();

				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				mCamera.setParameters(params);

				previewing = true;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Camera.open() with no argument opens the first back-facing camera.
		mCamera = Camera.open();

		Camera.Parameters parameters = mCamera.getParameters();
		// setRotation tags saved pictures for portrait, while setDisplayOrientation only turns the
		// on-screen preview.
		parameters.setRotation(90);

		mCamera.setParameters(parameters);
		mCamera.setDisplayOrientation(90);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; the camera itself is released in onPause.
		previewing = false;
	}

	private void initalizeSurfaceView() {
		getWindow().setFormat(PixelFormat.UNKNOWN);
		surfaceView = (SurfaceView) findViewById(R.id.camerapreview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(BurstCameraCaputures.this);

		controlInflater = LayoutInflater.from(getBaseContext());
		View viewControl = controlInflater.inflate(R.layout.control, null);
		LayoutParams layoutParamControl = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The control layout is laid over the preview at full size, above the content set in
		// onCreate.
		this.addContentView(viewControl, layoutParamControl);
	}

	/**
	 * Builds the grid dialog over itemList, with Back to close it and Delete, shown only while
	 * cells are selected, to remove the marked files.
	 */
	public void displaydialog() {

		Log.e("displaydialog", "displaydialog");
		dialog_burst = new Dialog(BurstCameraCaputures.this,
				android.R.style.Theme_Dialog);
		dialog_burst.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_burst.setTitle("Burst Mode");
		dialog_burst.setContentView(R.layout.gridiewcreen);
		dialog_burst.show();

		// A new grid starts with nothing selected.
		selected_count = 0;
		mDeleteList.clear();
		myImageAdapter = new ImageAdapter(this);
		gridview = (GridView) dialog_burst.findViewById(R.id.gridview);
		gridview.setAdapter(myImageAdapter);

		Button btn_back_dialog = (Button) dialog_burst
				.findViewById(R.id.btn_back_dialog);
		btn_delete = (Button) dialog_burst.findViewById(R.id.btn_delete);

		btn_back_dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog_burst.dismiss();
			}
		});

		btn_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_burst.dismiss();
				// The dialog is dismissed first; the grid is rebuilt fresh next time displaydialog
				// runs.
				deleteSelectedImages();
				Toast.makeText(getApplicationContext(), "Deleted Seleted Images", Toast.LENGTH_LONG).show();
			}

		});

	}
	/** Create a File for saving an image */
	String Sd_path = Environment.getExternalStorageDirectory()
			.getPath() + "/BurstCameraMode";

	/**
	 * Besides returning the File, this bumps picCount, sets str_savedimage and appends the path to
	 * itemList. A third frame in a given second is named IMG_<yyyyMMdd_HHmmss>_3.jpg; the counter
	 * keeps names of frames taken in the same second apart.
	 */
	private File getOutputMediaFile(int type) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		File mediaFile = null;

		File mediaStorageDir = new File(Sd_path);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("FullCam", "failed to create directory");
				// A null return makes jpegCallback end the burst.
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.US).format(new Date());
		if (type == MEDIA_TYPE_IMAGE) {
			picCount++;
			str_savedimage = mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + "_" + picCount + ".jpg";
			mediaFile = new File(str_savedimage);
			Log.e("str_savedimage", str_savedimage);
			itemList.add(str_savedimage);
		}

		return mediaFile;

	}

	// gallery adapter

	public class ImageAdapter extends BaseAdapter {
		void add(String path) {
			itemList.add(path);
		}

		public ImageAdapter(Context c) {
			mContext = c;
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return itemList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds a cell with a downsampled thumbnail of itemList[position]; the image's id is set
		 * to position, which the click handlers use to find the path and selection flag.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null || convertView.getId() != position) {
				convertView = mInflater.inflate(R.layout.checkboxnimage, null);

				convertView.setId(position);
				// Selection state is keyed by adapter position, and each cell's view id is set to
				// that position. A cell that the grid hands back for another position is built
				// again, and a position keeps its selection when its cell is.
				if (!mDeleteList.containsKey(position)) {
					mDeleteList.put(position, false);
				}

				imageview = (ImageView) convertView.findViewById(R.id.img_user);

				imageview.setId(position);
				// Decodes at roughly thumbnail size instead of the full camera resolution.
				Bitmap bm = decodeSampledBitmapFromUri(itemList.get(position), 120,
						120);
				imageview.setImageBitmap(bm);

				imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				imageview.setPadding(4, 4, 4, 4);

				imageview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (selected_count > 0) {
							selectingImages(v);
						} else {
							intent_gallery_imageuri(v);
						}

					}

				});

				imageview.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Returning true consumes the long press, so the click listener does not
						// also fire.
						selectingImages(v);
						return true;
					}

				});

			}
			// The cell shows its position's selection, wherever that was last toggled.
			((ViewGroup) convertView).getChildAt(0).setBackgroundColor(
					mDeleteList.get(position) ? Color.GREEN : Color.TRANSPARENT);
			return convertView;
		}

		private Context mContext;
		private LayoutInflater mInflater;

	}

	/**
	 * Flips the selection of the cell whose view id is its position, updating the green highlight,
	 * the count and the Delete button.
	 */
	public void selectingImages(View v) {

		Log.e("****itemList", "====" + itemList.get(v.getId()));
		Log.e("****mDeleteList", "====" + mDeleteList.get(v.getId()));

		if (mDeleteList.get(v.getId())) {

			mDeleteList.put(v.getId(), false);
			v.setBackgroundColor(Color.TRANSPARENT);
			selected_count--;
			setDeleteImage();

		} else {
			mDeleteList.put(v.getId(), true);
			v.setBackgroundColor(Color.GREEN);
			selected_count++;
			setDeleteImage();
		}
	}

	/**
	 * Opens the tapped frame in an external viewer through an ACTION_VIEW intent with a file URI.
	 */
	public void intent_gallery_imageuri(View v) {

		Log.e("****itemList", "====" + itemList.get(v.getId()));
		String str = itemList.get(v.getId());

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + str), "image/*");
		startActivity(intent);
	}

	public void setDeleteImage() {
		if (selected_count > 0) {
			btn_delete.setVisibility(View.VISIBLE);
		} else {
			btn_delete.setVisibility(View.GONE);
		}
	}

	/**
	 * Deletes each marked file and its itemList entry; keys become stale once entries are removed,
	 * so the whole map is cleared afterwards.
	 */
	public void deleteSelectedImages() {
		try {
			File file;
			// walk backwards so removals don't shift the indices still to visit; a position
			// never shown has no key and is not selected
			for (int i = itemList.size() - 1; i >= 0; i--) {
				Log.e("iiiiiiiiiiiiiiiiii", "" + i);
				Log.e("mDeleteList.get(i)", "" + mDeleteList.get(i));

				if (Boolean.TRUE.equals(mDeleteList.get(i))) {

					file = new File(itemList.get(i));
					file.delete();
					itemList.remove(i);

				}

			}
			mDeleteList.clear();
			// A media-mounted broadcast for the storage root lets listeners rescan it after files
			// were removed.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
							+ Environment.getExternalStorageDirectory())));
			
		} catch (Exception e) {
			Log.e("eeeeeeee", "" + e);
		}
	}

	/**
	 * Decodes in two passes: the first reads only the dimensions, the second decodes pixels at the
	 * sample size computed from them.
	 */
	public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth,
			int reqHeight) {

		// Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Divides the shorter side by the requested size and rounds. For a 3264x2448 frame and
	 * 120x120, 2448/120 = 20.4 rounds to 20; BitmapFactory rounds this down to a power of two, 16,
	 * giving a 204x153 bitmap. Images within the requested size keep 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}
		}
		return inSampleSize;
	}


	/**
	 * Adds a smart banner AdView to the r1 container and loads a default ad request.
	 */
	public void ads() {
		Log.e("ads", "ads");
	
		RelativeLayout layout_add2 = (RelativeLayout) findViewById(R.id.r1);

		AdView adView2 = new AdView(this);
		adView2.setAdUnitId(adUnitId);
		adView2.setAdSize(AdSize.SMART_BANNER);
		layout_add2.addView(adView2);

		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView2.loadAd(adRequest2);

	}

}
