/*
 * Shows a scrollable list of video thumbnails with titles and opens the tapped one in the
 * YoutubePlayer activity, with banner and interstitial ads around it. The code and title arrays
 * are parallel, and index i also maps to the layout views img{i} and text{i}. A tap is handled by
 * click, which turns the view's tag into an index and looks up the video id. The one interstitial
 * is shared by click and onBackPressed; a listener reloads it after each close. The back button
 * opens an exit dialog whose buttons call onClickExit or onClickMoreApps.
 */
package com.zensarix.hotbellydance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

public class MainActivity extends ActionBarActivity {
    ImageView imageView;
    int imgId,textId;
    /**
     * Static and reassigned on each loop pass in onCreate, so afterwards it refers to the view of
     * the last title.
     */
    public static TextView textView;
    public String id;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    int flag=0;
    private AlertDialog dialog;
    /**
     * Video ids, 42 entries, kept in the same order as title; entry i also feeds the thumbnail and
     * view names for slot i.
     */
    String[] code={"6zvFWeb2Rfk","NNSamzgVm4I","2vxKzS06lKo","NFPZXaFwjqw","HLqApdCqYPg","XIUPVtSOwlM",
            "g8OF-CrJM-o","xu1XeBanhio","TaDJvGf_xZk","tFIyBxP2mic","prxUCTGxcTw","8743sFXJwAA",
            "wezyBETLAS0","eGejMDwNL_M","38OO0jrKfsU","MjKRi1fEBvU","_O7p_N7f5Dg","gPQPYtsdOIU",
            "ylVyRCpDaKc","gEvD5CYeF-s","wV-lqhw7mLE","0v4u7cusr_Y","5KX1sOyfZPg","W59-u4Dcn7A",
            "8qzZ0mUC3rE","X9vFrp13R-I","AZ013aNc1Q8","DuLMvn2KWYU","DSH596slulc","pkLNq97QeeI",
            "WnQSKCXWIWw","nQohX4lZvkk","YiCgvE_2LIg","T6NPaSv5gNI","WMFTMIz7FMY","ulZZ_HQHJ6w",
            "WFqQj9mSJUY","ZX__J9xouVM","xNcuSElNWCQ","qUfZFubxAZ0","VohAxpboJAs","IcOCjv6toV0"};
    /**
     * Must hold at least code.length entries, because onCreate reads title[i] for every index of
     * code.
     */
    String[] title={"Shakira's Best Dance Breaks",
            "PAYAL GUPTA -DRUM SOLO Mumbai!",
            "the art of drum solo Sonia & Issam learning technique",
            "Miss Belly Dance \"The Best of World\" Parade Participants Cyprus 2012",
            "Finał Miss Belly Dance Poland 2016 - Magda Jędrzejuk",
            "Anna Lonkina ⊰⊱ Gala show Cairo",
            "Julia Farid \"Mejance\" | Oriental Expression Show",
            "Julia Farid “Drum Solo & Shaabi” | Oriental Expression Show",
            "Aida. Baladi&Drum Solo",
            "Aida - solo tabla (Improvisation)",
            "Superb Hot Arabic Belly Dance AIDA",
            "Hot Egyptian Belly dance - Amira .رقص شرقي مصري",
            "Sexy unique oriental belly dance - Goddes Ishtar - Amira Abdi",
            "Sexy belly dance must see! Amira Abdi 2016",
            "2016 NEW - LORETTA - SOUTH KOREA - DRUMSOLO",
            "Shahdana Khaligi+Drumsolo in China 2014",
            "2016 World Belly Dance Festival - Exceptional Drum Solo by Alex Delora!",
            "Lebanese Belly Dance to Amina El Hantour by Jacqueline",
            "si una vez. dance. improvisation. танец. импровизация. Play-N-Skillz ft. Frankie J, Kap G, Becky G",
            "Shahrzad Taqsim Baladi",
            "Mere Rashke Qamar Dubai Girl - Singing Nusrat Fateh Ali Khan",
            "Awesome Belly Dance in Dubai",
            "Hot Belly Dance by a professional dancer",
            "Hot belly dance on Afghan jalebi",
            "Sadie Belly dance",
            "Danza del Ventre in Gravi-Danza - Bellydance Pregnant - Il piccolo Principe",
            "BELLY DANCE: ABDOMENS (The Magnificent Abdomens )",
            "Belly Dance Arabic HD 1080p 2016 YouTube",
            "Belly Dancer Isabella- Oriental Belly Dance الرقص الشرقي | HD",
            "Little Baladi Belly Dancer Isabella ♥ 2013 HD",
            "Sadie Bellydance and David Hinojosa: Improvisation Drum Solo 2016",
            "الراقصة التي افقدت الشاب صوابه و تهورdance New",
            "Marina Lysenko Belly Dance ☀ Ukraine Bellydance Competition ☀ Raks Sharki FINAL",
            "Kaouther Ben Amor - Bellydancer Raqs Sharqi 1.100.000 views Orientalicious 2015 Amsterdam",
            "Masha - Belly Dance Greece 2014",
            "Drum Solo JASIRAH Bellydancing",
            "The Goddesses of Bellydance: vol. 50",
            "Sadie Bellydance Beyond The Glitter / Khamsin Festival 2016/ filming",
            "Arabeasca Super Belly 2017 (Club Remake) Dantex",
            "Reggada HD Bchwia Orient BktJalil Remix",
            "Mandanah's drum solo Belly Dance",
            "shahrzad raqs didi remix"
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK is initialized before any ad is requested below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The interstitial is preloaded here so one may already be ready when the first video is
        // tapped.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Views are found by name rather than by fixed id, so the layout must declare img0 to
        // img41 and text0 to text41; for example, i=5 resolves "img5" and "text5".
        for(int i=0;i<code.length;i++) {
            imgId = getResources().getIdentifier("img" + String.valueOf(i), "id", getPackageName());
            imageView = (ImageView) findViewById(imgId);
            textId = getResources().getIdentifier("text" + String.valueOf(i), "id", getPackageName());
            textView = (TextView) findViewById(textId);
            textView.setText(title[i]);
            // The thumbnail URL is built from the video id, and Picasso fetches it off the main
            // thread into the matching image view.
            Picasso.with(this).load("https://img.youtube.com/vi/"+code[i]+"/0.jpg").into(imageView);
        }
    }

    public void click(View v){
        id= String.valueOf(v.getTag());
        Intent intent = new Intent(this,YoutubePlayer.class);
        flag=0;
        int pos=0;
        int len = id.length();
        // Tag has a three-character prefix followed by the decimal video index
        for (int j=3;j<len;j++){
            // Builds the index one decimal digit at a time; if the characters after the first
            // three are "12", pos goes 0, then 1, then 12. A non-digit throws
            // NumberFormatException, and an index of 42 or more is outside code.
            pos= pos*10+Integer.parseInt(String.valueOf(id.charAt(j)));
        }

        intent.putExtra("VID_ID",code[pos]);

        // The player is started first, and the ad is posted 2000 ms later, so it appears after the
        // player has opened.
        if(mInterstitialAd.isLoaded()){
            startActivity(intent);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mInterstitialAd.show();

                }
            }, 2000);

        }
        else {
            startActivity(intent);
        }
        // Set again on every tap, replacing the previous listener; after the ad is closed it
        // requests a fresh one so the next tap can show it.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three checks are independent, and true is returned for every item, unmatched ones
        // included.
        int id = item.getItemId();
        if(id==R.id.moreapps){
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
        if(id==R.id.share){

            // A plain-text send intent carrying the store link, offered through a chooser so the
            // user picks the target app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody =  "https://play.google.com/store/apps/details?id=com.zensarix.hotbellydance";
            String shareSub ="Hot Belly Dance";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent,"Share With" ));

        }
        if(id==R.id.rateus){
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zensarix.hotbellydance");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
        return  true;
    }

    @Override
    public void onBackPressed() {
        flag=1;
        // Back shows the ad if one is ready and then builds the exit dialog in every case; super
        // is not called, so back alone never closes the activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();}
        else{
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog's content comes from the exitdialog layout; the View-taking handlers below
        // have the signature used for click handlers declared in layout XML.
        View mview = getLayoutInflater().inflate(R.layout.exitdialog,null);
        builder.setView(mview);
        dialog= builder.create();
        dialog.show();
    }

    public void onClickExit(View view) {
        // dialog is assigned only in onBackPressed, so this needs the dialog opened there first;
        // finish then closes the activity.
        dialog.dismiss();
        finish();
    }

    public void onClickMoreApps(View view) {
        // Opens the store's developer page through a view intent, the same way as the moreapps
        // menu item.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }
}
