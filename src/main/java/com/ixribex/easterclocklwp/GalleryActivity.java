/*
 * Shows five bundled background images in a horizontal Gallery above a large preview. Selecting an
 * item stores its position in currSelection, shows that image in the preview and redraws the strip
 * so only that item is highlighted. The button scales the chosen image to the display size, writes
 * it as the JPEG appbg1.jpg in a ClockLiveWallpaper folder on external storage, and then closes
 * the screen. Banner and interstitial ads load on creation.
 */
package com.ixribex.easterclocklwp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GalleryActivity extends Activity implements AdapterView.OnItemSelectedListener,View.OnClickListener 
{
    Gallery gallery;
    ImageView imgMain;
    /**
     * Starts at 0, matching the initial setSelection(0), so the first item is highlighted before
     * any selection callback arrives.
     */
    int currSelection;
    GalleryAdapter galleryAdapter;
    /**
     * The order of this array sets the positions used by the adapter, currSelection and SaveBG.
     */
    private int[] appsBg = {R.drawable.lwp1,R.drawable.lwp2,R.drawable.lwp3,R.drawable.lwp4,R.drawable.lwp5};
    Button btnSetBackground;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_layout);
        loadAd();
        bindView();
        init();
        addListener();

    }
    
    public void bindView() {
        gallery = (Gallery)findViewById(R.id.gallery);
        imgMain = (ImageView)findViewById(R.id.switcher);
    }
    
    public void init() {
        galleryAdapter = new GalleryAdapter(GalleryActivity.this);
        gallery.setAdapter(galleryAdapter);
        
    }
    
    public void addListener() {
        gallery.setOnItemSelectedListener(this);
        gallery.setSelection(0);
        findViewById(R.id.btnBackground).setOnClickListener(this);
    }

    private class GalleryAdapter extends BaseAdapter {

        public GalleryAdapter(Context ctx){
         }
       
       @Override
       public int getCount() {
           return appsBg.length;

       }

       @Override
       public Object getItem(int position) {
           return appsBg[position];
       }

       @Override
       public long getItemId(int position) {
           return position;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {

       ViewHolder holder;
       if (convertView == null) {

           holder = new ViewHolder();

           convertView = getLayoutInflater().inflate(R.layout.gallery_item,
                   null);
           holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgGalleryItem);
           convertView.setTag(holder);
           holder.imgCheck.setImageResource(appsBg[position]);
       }

       else {

           holder = (ViewHolder) convertView.getTag();

       }

       if(currSelection == position) {
           holder.imgCheck
                   .setBackgroundColor(getResources().getColor(R.color.AliceBlue));
       } else {
           holder.imgCheck
           .setBackgroundColor(Color.TRANSPARENT);
       }
       
       return convertView;
       }
    }

    static class ViewHolder {
       ImageView imgCheck;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        currSelection = gallery.getSelectedItemPosition();
        imgMain.setImageResource(appsBg[currSelection]);
        // Makes the Gallery call getView again, so the highlight moves to the newly selected item.
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        
    }

    @Override
    public void onClick(View v) {
      SaveBG(Utility.getAppsBg(appsBg[currSelection], GalleryActivity.this));
        finish();
    }
    
    /**
     * Passes the display height, then the width, to Utility.getResizedBitmap. Writes a JPEG at
     * quality 100, replacing any earlier appbg1.jpg. Any exception only produces the failure
     * toast.
     */
    void SaveBG(Bitmap bmp){
        
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display  = wm.getDefaultDisplay();
        
        Bitmap photo = Utility.getResizedBitmap(bmp,display.getHeight(), display.getWidth());
        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath()
                + "/ClockLiveWallpaper/");
        // The mkdirs result is not checked; if the folder can't be made, opening the file throws
        // and the failure toast is shown.
        dir.mkdirs();
        
        File file = new File(dir, "appbg1.jpg");
        try {
            OutputStream output = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
            Toast.makeText(getApplicationContext(), "Background Set Successfully !",Toast.LENGTH_SHORT).show();
        } catch (Exception e1) {
        	Toast.makeText(getApplicationContext(), "Background Not Set Successfully !",Toast.LENGTH_SHORT).show();
        }
     }
    
    /**
     * Same ad setup as in AddImage: a banner request plus an interstitial that shows itself from
     * onAdLoaded.
     */
    public void loadAd() {
        AdView ad = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        // Show the interstitial as soon as it has loaded.
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

    }
}
