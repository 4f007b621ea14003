package com.ht.burstcamera;

public final class R {
    public static final class attr {
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
Default value is false. Controls whether to adjust the bounds to maintain the aspect ratio.
<p>This may be used to disable WrapContent size optimization, in cases where the wrap content
paradigm does not work well for the design of a component, e.g. an Image widget that uses
vertical wrapping but a fixed horizontal size.
         */
        public static final int imageAspectRatioAdjust=0x7f010003;
        /** <p>Must be a floating point value, e.g. "<code>42.0</code>" Default value is null.
Allows specifying a target aspect ratio that images should conform to notwithstanding the bounds.
         */
        public static final int imageAspectRatio=0x7f010004;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
Default value is false. Controls whether to crop images into circles. Supports optional
stroking with two additional flags {@code civ_border_width} and {@code civ_border_color}
         */
        public static final int circleCrop=0x7f010005;
        /** 
        	Attribute to pass in the {@link com.google.android.gms.ads.AdSize} for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML.
        	<p>When setting <code>AdView</code> sizes programmatically, use the
        	{@link com.google.android.gms.ads.AdView#setAdSize(AdSize)} and pass in a
        	{@link com.google.android.gms.ads.AdSize} object.
         <p>This should be used as a string attribute in layout XML.
         */
        public static final int adSize=0x7f010000;
        /** 
        	Attribute to pass in a comma-separated list of {@link com.google.android.gms.ads.AdSize}s for the <code>AdView</code>.
        
        	<p>This should be used instead of  {@link #adSize} when specifying in XML.
         <p>This should be used as a string attribute in layout XML.
         */
        public static final int adSizes=0x7f010001;
        /** 
        	Attribute to pass in the <a href="https://support.google.com/dfp_premium/answer/1248404">ad unit id</a> for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML. One can
        	alternatively define the ad unit id programmatically by calling
        	{@link com.google.android.gms.ads.AdView#setAdUnitId(String)}.
         <p>This should be used as a string attribute in layout XML.
         */
        public static final int adUnitId=0x7f010002;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bghead=0x7f020001;
        public static final int btn_bg=0x7f020002;
        public static final int btn_black_bg=0x7f020003;
        public static final int btn_grey_bg=0x7f020004;
        public static final int camera_button=0x7f020005;
        public static final int cameraicon=0x7f020006;
        public static final int cameraicon_two=0x7f020007;
        public static final int ic_back_gallery=0x7f020008;
        public static final int ic_cancel=0x7f020009;
        public static final int ic_delete_gallery=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int onoffbg=0x7f02000c;
        public static final int settingsicon=0x7f02000d;
        public static final int toggle_off=0x7f02000e;
        public static final int toggle_on=0x7f02000f;
    }
    public static final class id {
        public static final int adjust_height=0x7f070000;
        public static final int adjust_width=0x7f070001;
        public static final int btn_back_dialog=0x7f070003;
        public static final int btn_delete=0x7f070004;
        public static final int none=0x7f070002;
        public static final int camerapreview=0x7f070006;
        public static final int r1=0x7f070007;
        public static final int rl_settings=0x7f070008;
        public static final int img_user=0x7f070009;
        public static final int checkbox=0x7f07000a;
        public static final int btn_back=0x7f07000c;
        public static final int ibCapture=0x7f07000b;
        public static final int btn_capture=0x7f07000d;
        public static final int btn_sd_folder=0x7f07000e;
        public static final int btn_share=0x7f07000f;
        public static final int btn_rate=0x7f070010;
        public static final int linearLayout2=0x7f070012;
        public static final int linearLayout3=0x7f070013;
        public static final int scrollView1=0x7f070011;
        public static final int linearLayout4=0x7f070014;
        public static final int Spinner01=0x7f070015;
        public static final int tb_sound=0x7f070016;
        public static final int btn_ok=0x7f070017;
        public static final int rl_top=0x7f070018;
        public static final int imageView1=0x7f07001a;
        public static final int textView1=0x7f070019;
        public static final int textView2=0x7f07001b;
        public static final int gridview=0x7f070005;
    }
    public static final class integer {

        /** <p>This is the version of Google Play Services used by this build of the library.
This version should correspond to the versionCode of the Google Play Services app
declared in its <code>AndroidManifest.xml</code>.
         */
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class layout {
        public static final int albumtwo=0x7f030000;
        public static final int burstalbum=0x7f030001;
        public static final int burstcameracaptures=0x7f030002;
        public static final int cameraalbum=0x7f030003;
        public static final int checkboxnimage=0x7f030004;
        public static final int control=0x7f030005;
        public static final int gridiewcreen=0x7f030006;
        public static final int selectscreen=0x7f030007;
        public static final int spinnerdialog=0x7f030008;
        public static final int splash_screen_admob=0x7f030009;
    }
    public static final class string {
        public static final int TakePicture=0x7f040001;
        public static final int accel=0x7f040002;
        public static final int accept=0x7f040007;
        public static final int app_name=0x7f040003;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f040008;
        public static final int auth_google_play_services_client_google_display_name=0x7f040009;
        public static final int common_google_play_services_unknown_issue=0x7f040000;
        public static final int create_calendar_message=0x7f04000a;
        public static final int create_calendar_title=0x7f04000b;
        public static final int decline=0x7f04000c;
        public static final int gyro=0x7f040004;
        public static final int hello_world=0x7f040005;
        public static final int menu_settings=0x7f040006;
        public static final int store_picture_message=0x7f04000d;
        public static final int store_picture_title=0x7f04000e;
    }
    public static final class style {
        /** 
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    

        	Theme customizations available in newer API levels can go in
        	res/values-vXX/styles.xml, while customizations related to
        	backward-compatibility can go here.
    

            All customizations that are NOT specific to a particular API-level can go here.
        
         */
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme.
            All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f060001;
        public static final int Theme_IAPTheme=0x7f060002;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.ht.burstcamera:adSize}</code></td><td>
        	Attribute to pass in the {@link com.google.android.gms.ads.AdSize} for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML.
        	<p>When setting <code>AdView</code> sizes programmatically, use the
        	{@link com.google.android.gms.ads.AdView#setAdSize(AdSize)} and pass in a
        	{@link com.google.android.gms.ads.AdSize} object.</td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.ht.burstcamera:adSizes}</code></td><td>
        	Attribute to pass in a comma-separated list of {@link com.google.android.gms.ads.AdSize}s for the <code>AdView</code>.
        
        	<p>This should be used instead of  {@link #adSize} when specifying in XML.</td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.ht.burstcamera:adUnitId}</code></td><td>
        	Attribute to pass in the <a href="https://support.google.com/dfp_premium/answer/1248404">ad unit id</a> for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML. One can
        	alternatively define the ad unit id programmatically by calling
        	{@link com.google.android.gms.ads.AdView#setAdUnitId(String)}.</td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>
          @attr description
        
        	Attribute to pass in the {@link com.google.android.gms.ads.AdSize} for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML.
        	<p>When setting <code>AdView</code> sizes programmatically, use the
        	{@link com.google.android.gms.ads.AdView#setAdSize(AdSize)} and pass in a
        	{@link com.google.android.gms.ads.AdSize} object.
          @attr name com.ht.burstcamera:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>
          @attr description
        
        	Attribute to pass in a comma-separated list of {@link com.google.android.gms.ads.AdSize}s for the <code>AdView</code>.
        
        	<p>This should be used instead of  {@link #adSize} when specifying in XML.
          @attr name com.ht.burstcamera:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>
          @attr description
        
        	Attribute to pass in the <a href="https://support.google.com/dfp_premium/answer/1248404">ad unit id</a> for the <code>AdView</code>.
        
        	<p>This is required when defining a <code>AdView</code> in a layout XML. One can
        	alternatively define the ad unit id programmatically by calling
        	{@link com.google.android.gms.ads.AdView#setAdUnitId(String)}.
          @attr name com.ht.burstcamera:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.ht.burstcamera:circleCrop}</code></td><td>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".<br/>
Default value is false.</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.ht.burstcamera:imageAspectRatio}</code></td><td>Must be a floating point value, e.g. "<code>42.0</code>"<br/>
Default value is null.</td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.ht.burstcamera:imageAspectRatioAdjust}</code></td><td>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".<br/>
Default value is false.</td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>Default value is false. Controls whether to crop images into circles. Supports optional
stroking with two additional flags {@code civ_border_width} and {@code civ_border_color}
          @attr name com.ht.burstcamera:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>Must be a floating point value, e.g. "<code>42.0</code>"
<p>Allows specifying a target aspect ratio that images should conform to notwithstanding the bounds.
          @attr name com.ht.burstcamera:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>Controls whether to adjust the bounds to maintain the aspect ratio.
<p>This may be used to disable WrapContent size optimization, in cases where the wrap content
paradigm does not work well for the design of a component, e.g. an Image widget that uses
vertical wrapping but a fixed horizontal size.
          @attr name com.ht.burstcamera:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
