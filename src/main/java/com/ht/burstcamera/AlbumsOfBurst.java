/*
 * Shows every entry of the BurstCameraMode folder on external storage as a grid of small
 * thumbnails, and lets the user open one in an outside viewer or pick several to delete.
 * getImagesFromSDAlbum fills itemList with paths, and ImageAdapter builds one cell per path. Taps
 * and long presses go through selectingImages, which flips the mDeleteList flag for that position
 * and keeps selected_count. That count decides whether a tap opens or selects, and whether the
 * delete button shows. Deleting removes the flagged files, clears both collections, broadcasts a
 * media-mounted intent and closes the screen.
 */
package com.ht.burstcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumsOfBurst extends Activity{
	
	GridView gridview;
	ImageAdapter myImageAdapter;
	ImageView imageview;
	String path="BurstCameraMode";
	/**
	 * Absolute paths in listFiles order; an index here is a grid position and also the id given to
	 * each cell and its image view.
	 */
	ArrayList<String> itemList = new ArrayList<String>();
	/**
	 * Keyed by grid position, the same index used in itemList; an entry is only created when
	 * getView first builds a cell for it, so positions never drawn have no key.
	 */
	HashMap<Integer,Boolean> mDeleteList=new HashMap<Integer,Boolean>();
	
	Button btn_delete;
	
	/**
	 * Number of positions currently flagged true; only selectingImages changes it, adding or
	 * subtracting one per toggle.
	 */
	int selected_count=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albumtwo);
		
		getImagesFromSDAlbum();
	}
	
	/**
	 * Runs once from onCreate; itemList is never cleared first, so a second call would append
	 * every path again.
	 */
	public void getImagesFromSDAlbum() {
		String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		String targetPath = ExternalStorageDirectoryPath +"/"+path+ "/";
		Toast.makeText(getApplicationContext(), targetPath, Toast.LENGTH_LONG).show();
		File targetDirector = new File(targetPath);
		
		// Every entry is taken with no filter, so subdirectories and non-image files get cells
		// too.
		File[] files = targetDirector.listFiles();
		
		// listFiles() returns null when the album folder does not exist yet
		if (files != null) {
			for (File file : files){
				
			    itemList.add(file.getAbsolutePath());
			    Log.e("file.getAbsolutePath()", ""+file.getAbsolutePath());
			}
		}
		
		gridview = (GridView) findViewById(R.id.gridview);
		myImageAdapter = new ImageAdapter(this);
		Log.e("70", ""+itemList.size());
		gridview.setAdapter(myImageAdapter);
		
		Button btn_back_dialog=(Button) findViewById(R.id.btn_back_dialog);
		btn_delete=(Button) findViewById(R.id.btn_delete);
		
		
		//Click to Finish Activity
		btn_back_dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
		}
		});
		
		//Delete Click  Action
		btn_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The toast still appears after deleteSelectedImages calls finish because it uses
				// the application context.
				deleteSelectedImages();
				Toast.makeText(getApplicationContext(), "Deleted Seleted Images", Toast.LENGTH_LONG).show();
		}
		});
	}
		
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Initialised from the enclosing Activity's getSystemService, so the adapter must be
		 * created after onCreate has begun, as it is.
		 */
		private LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		public ImageAdapter(Context localContext) {
		mContext = localContext;
		}

		public int getCount() {
			return (itemList.size());
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			try{
				// A recycled convertView keeps the image, id and listeners of the position it was
				// built for, so it is only kept for that same position.
				if (convertView==null || convertView.getId()!=position) {
					convertView = mInflater.inflate(R.layout.checkboxnimage, null);
					// Listeners recover the path and flag through v.getId(), so these ids must
					// equal the itemList index.
					convertView.setId(position);
					// The key must exist before any click, because selectingImages unboxes the
					// stored value directly.
					if(!mDeleteList.containsKey(position)){mDeleteList.put(position, false);}
					imageview=(ImageView)convertView.findViewById(R.id.img_user);
					imageview.setId(position);
					Log.e("itemList.get(position)" ,itemList.get(position)+"=="+itemList.size());
					// Decoding at a reduced size keeps each grid cell's bitmap small.
					Bitmap bm=decodeSampledBitmapFromUri(itemList.get(position), 80, 80);
					imageview.setImageBitmap(bm);
					imageview.setScaleType(ImageView.ScaleType.FIT_XY);
					imageview.setPadding(4, 4, 4, 4);		
					
					
					imageview.setOnClickListener(new View.OnClickListener() {	
						@Override
						public void onClick(View v) {
							
							// With nothing selected a tap opens the image; once one is selected,
							// taps extend or shrink the selection.
							if(selected_count>0){
								
								selectingImages(v);
							}else{
								intent_gallery_imageuri(v);
							}
						}
					});
					
					imageview.setOnLongClickListener(new View.OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View v) {
							selectingImages(v);
							// Returning true consumes the long press, so the click listener does
							// not also toggle it.
							return true;
						}
					});
				}else{
					Log.e("else", ""+itemList.get(position));
				}
				// The cell shows its position's selection, wherever that was last toggled.
				((ViewGroup)convertView).getChildAt(0).setBackgroundColor(mDeleteList.get(position)?Color.GREEN:Color.TRANSPARENT);
				}catch(Exception e){Log.e("eeee 234",""+e);}
			return convertView;
		}
	}
	
	
	public void deleteSelectedImages(){
		
		try{
			// Walks every index of itemList; a position never drawn has no key and is not selected.
			for(int i=0;i < itemList.size();i++){
				Log.e("iiiiiiiiiiiiiiiiii", ""+i);
				Log.e("mDeleteList.get(i)", ""+mDeleteList.get(i)+"");
				if(Boolean.TRUE.equals(mDeleteList.get(i))){
					
					File file = new File(itemList.get(i));
					file.delete();
				}	
			}
			// Closing right after clearing means the grid is never redrawn from the emptied lists.
			mDeleteList.clear();
			itemList.clear();
			
			// Announces external storage as mounted so media indexes can pick up the removed
			// files.
			sendBroadcast(new Intent( Intent.ACTION_MEDIA_MOUNTED, Uri.parse( "file://" + Environment.getExternalStorageDirectory())));
			finish();
			
		}catch(Exception e){Log.e("eeeeeeee",""+e); finish();}
	}
	
	
	public void selectingImages(View v){
		Log.e("****itemList","===="+itemList.get(v.getId()));
		Log.e("****mDeleteList","===="+mDeleteList.get(v.getId())+"");
		// The view's id is its position, whose key getView created before attaching this listener.
		if(mDeleteList.get(v.getId())){
			mDeleteList.put(v.getId(), false);
			v.setBackgroundColor(Color.TRANSPARENT);
			selected_count-=1;setDeleteImage();
		}else{
			mDeleteList.put(v.getId(), true);
			v.setBackgroundColor(Color.GREEN);
			selected_count+=1;setDeleteImage();
		}
	}
	
	public void intent_gallery_imageuri(View v){
		Log.e("****itemList","===="+itemList.get(v.getId()));
		String imagePath=itemList.get(v.getId());
		
		 Intent intent = new Intent();
		 intent.setAction(Intent.ACTION_VIEW);
		 intent.setDataAndType(Uri.parse("file://"+imagePath), "image/*");
		 startActivity(intent);
	}
	
	public void setDeleteImage(){
		
		// Shows the delete button only while at least one image is selected.
		if(selected_count>0){
			
			btn_delete.setVisibility(View.VISIBLE);
		}else{
			
			btn_delete.setVisibility(View.GONE);
		}
	}
	
	public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
		
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // Only the image dimensions are read into options here; no pixels are allocated.
	    BitmapFactory.decodeFile(path, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(path, options);
	}
	
	public  int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // If the bounds pass failed, the dimensions are negative, this test is false, and the
	    // full-size decode is used.
	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and width
	        if(width > height){inSampleSize = Math.round((float)height / reqHeight);}
	        else{inSampleSize = Math.round((float)width / reqWidth);}
	    }
	    return inSampleSize;
	}
}
