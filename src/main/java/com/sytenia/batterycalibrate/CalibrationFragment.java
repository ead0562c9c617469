/*
 * Drives a calibration screen that binds 120 indicator images into one ordered list, restores
 * three saved flags and shows either a start layout or a counter layout. The first tap on the
 * calibrate button builds an interstitialAd with an AdLoadedListener, saves key2 as true, swaps
 * the layouts and bounces the first indicator through bounceCurrentImage. BounceCurrentListener
 * and FixingProblemsListener are handed this fragment as the listeners for those animations, and
 * its public fields such as imageIndex, selectedIndex and randomIndices are open to them.
 * showFixingProblems highlights one of 13 randomly drawn indicator positions. Once
 * AdLoadedListener sets adClosed, the next onResume shows a ResultDialog and resets every
 * indicator drawable.
 */
package com.sytenia.batterycalibrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.e_2;

import components.CalibrationStateHelper;
import components.FeedbackDialog;
import components.PreferenceHelper;
import components.ResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * onClick is registered only on calibrateButton, so it is the only view whose taps reach this
 * listener.
 */
public final class CalibrationFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null until the first accepted tap in onClick creates it, and is not replaced after
     * that.
     */
    com.google.android.gms.ads.i interstitialAd;
    private boolean started = false;
    private int counter = 0;
    FeedbackDialog feedbackDialog = null;
    private ResultDialog resultDialog = null;
    /**
     * Static, so the value read from key3 in onCreateView is shared by every instance of this
     * class and by any code that reads it.
     */
    public static boolean calibrationComplete;
    private PreferenceHelper preferenceHelper = null;
    CalibrationStateHelper calibrationStateHelper = null;
    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;
    private ImageView indicator4;
    private ImageView indicator5;
    private ImageView indicator6;
    private ImageView indicator7;
    private ImageView indicator8;
    private ImageView indicator61;
    private ImageView indicator62;
    private ImageView indicator63;
    private ImageView indicator64;
    private ImageView indicator65;
    private ImageView indicator66;
    private ImageView indicator67;
    private ImageView indicator68;
    private ImageView indicator69;
    private ImageView indicator70;
    private ImageView indicator71;
    private ImageView indicator72;
    private ImageView indicator73;
    private ImageView indicator74;
    private ImageView indicator75;
    private ImageView indicator76;
    private ImageView indicator77;
    private ImageView indicator78;
    private ImageView indicator79;
    private ImageView indicator80;
    private ImageView indicator81;
    private ImageView indicator82;
    private ImageView indicator83;
    private ImageView indicator84;
    private ImageView indicator85;
    private ImageView indicator86;
    private ImageView indicator9;
    private ImageView indicator10;
    private ImageView indicator11;
    private ImageView indicator12;
    private ImageView indicator13;
    private ImageView indicator14;
    private ImageView indicator15;
    private ImageView indicator16;
    private ImageView indicator17;
    private ImageView indicator18;
    private ImageView indicator19;
    private ImageView indicator20;
    private ImageView indicator21;
    private ImageView indicator22;
    private ImageView indicator23;
    private ImageView indicator24;
    private ImageView indicator25;
    private ImageView indicator26;
    private ImageView indicator27;
    private ImageView indicator28;
    private ImageView indicator29;
    private ImageView indicator30;
    private ImageView indicator31;
    private ImageView indicator32;
    private ImageView indicator33;
    private ImageView indicator34;
    private ImageView indicator35;
    private ImageView indicator36;
    private ImageView indicator37;
    private ImageView indicator38;
    private ImageView indicator39;
    private ImageView indicator40;
    private ImageView indicator41;
    private ImageView indicator42;
    private ImageView indicator43;
    private ImageView indicator44;
    private ImageView indicator45;
    private ImageView indicator46;
    private ImageView indicator47;
    private ImageView indicator48;
    private ImageView indicator49;
    private ImageView indicator50;
    private ImageView indicator51;
    private ImageView indicator52;
    private ImageView indicator53;
    private ImageView indicator54;
    private ImageView indicator55;
    private ImageView indicator56;
    private ImageView indicator57;
    private ImageView indicator58;
    private ImageView indicator59;
    private ImageView indicator60;
    private ImageView indicator87;
    private ImageView indicator88;
    private ImageView indicator89;
    private ImageView indicator90;
    private ImageView indicator91;
    private ImageView indicator92;
    private ImageView indicator93;
    private ImageView indicator94;
    private ImageView indicator95;
    private ImageView indicator96;
    private ImageView indicator97;
    private ImageView indicator98;
    private ImageView indicator99;
    private ImageView indicator100;
    private ImageView indicator101;
    private ImageView indicator102;
    private ImageView indicator103;
    private ImageView indicator104;
    private ImageView indicator105;
    private ImageView indicator106;
    private ImageView indicator107;
    private ImageView indicator108;
    private ImageView indicator109;
    private ImageView indicator110;
    private ImageView indicator111;
    private ImageView indicator112;
    private ImageView indicator113;
    private ImageView indicator114;
    private ImageView indicator115;
    private ImageView indicator116;
    private ImageView indicator117;
    private ImageView indicator118;
    private ImageView indicator119;
    private ImageView indicator120;
    /**
     * Holds the views bound from i1 to i120 in that order. It is filled in onCreateView and must
     * be filled before any animation or onResume reads it.
     */
    public List<ImageView> indicators=new ArrayList<>();
    /**
     * Position in indicators of the view that bounceCurrentImage animates. It must stay within 0
     * to 119; onClick resets it to 0 before the first bounce.
     */
    public int imageIndex=0;
    /**
     * Cleared on each accepted tap, before the first bounce starts.
     */
    public boolean resetRequested;
    public boolean shown;
    Button calibrateButton;
    public double progress=0.0;
    /**
     * These starting values are overwritten with fresh random draws in every onCreateView before
     * randomIndices is built, so they never reach an animation.
     */
    int randomStep1=2;
    int randomStep2=2;
    int randomStep3=2;
    int randomStep4=2;
    int randomStep5=2;
    int randomStep6=27;
    int randomStep7=27;
    int randomStep8=27;
    int randomStep9=27;
    int randomStep10=27;
    int randomStep11=27;
    int randomStep12=27;
    int randomStep13=27;
    /**
     * Position in randomIndices, not in indicators. showFixingProblems needs it within 0 to 12,
     * because randomIndices always holds 13 entries.
     */
    int selectedIndex=0;
    List<Integer> randomIndices=new ArrayList<>();
    private LinearLayout firstLayout;
    private LinearLayout counterLayout;
    boolean calibrated=false;
    /**
     * Mirrors key2 from the preferences. onCreateView uses it to choose the visible layout, and
     * onClick sets it and saves it.
     */
    private boolean calibrating=false;
    /**
     * Null until onCreateView assigns it. onClick can use it safely because the button that
     * triggers onClick only exists once the view has been created.
     */
    SharedPreferences preferences;


    /**
     * nextInt(118) returns 0 to 117, so the result runs from 1 to 118. Used as a list index, a
     * draw of 0 becomes 1 (i2) and a draw of 117 becomes 118 (i119), so i1 and i120 are never
     * picked. Each call uses a new Random and the draws are independent, so two steps can land on
     * the same indicator.
     */
    private static int randomNumber(){
        return new Random().nextInt(118) + 1;


    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates save_layout without attaching it, because the fragment system adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.save_layout, container, false);

        // The cast assumes buttonCalibrate is a Button, and registering this fragment sends its
        // taps to onClick.
        calibrateButton=(Button)rootView.findViewById(R.id.buttonCalibrate);
        calibrateButton.setOnClickListener(this);
        counterLayout=(LinearLayout)rootView.findViewById(R.id.counterlayout);
        firstLayout=(LinearLayout)rootView.findViewById(R.id.firstlayout);
        // Each field is looked up by its matching id in the inflated layout; the casts assume
        // every id from i1 to i120 is an ImageView.
        indicator1 = (ImageView)rootView.findViewById(R.id.i1);
        indicator2 = (ImageView)rootView.findViewById(R.id.i2);
        indicator3 = (ImageView)rootView.findViewById(R.id.i3);
        indicator4 = (ImageView)rootView.findViewById(R.id.i4);
        indicator5 = (ImageView)rootView.findViewById(R.id.i5);
        indicator6 = (ImageView)rootView.findViewById(R.id.i6);
        indicator7 = (ImageView)rootView.findViewById(R.id.i7);
        indicator8 = (ImageView)rootView.findViewById(R.id.i8);
        indicator9 = (ImageView)rootView.findViewById(R.id.i9);
        indicator10 = (ImageView)rootView.findViewById(R.id.i10);
        indicator11= (ImageView)rootView.findViewById(R.id.i11);
        indicator12= (ImageView)rootView.findViewById(R.id.i12);
        indicator13= (ImageView)rootView.findViewById(R.id.i13);
        indicator14= (ImageView)rootView.findViewById(R.id.i14);
        indicator15= (ImageView)rootView.findViewById(R.id.i15);
        indicator16= (ImageView)rootView.findViewById(R.id.i16);
        indicator17= (ImageView)rootView.findViewById(R.id.i17);
        indicator18= (ImageView)rootView.findViewById(R.id.i18);
        indicator19= (ImageView)rootView.findViewById(R.id.i19);
        indicator20= (ImageView)rootView.findViewById(R.id.i20);
        indicator21= (ImageView)rootView.findViewById(R.id.i21);
        indicator22= (ImageView)rootView.findViewById(R.id.i22);
        indicator23= (ImageView)rootView.findViewById(R.id.i23);
        indicator24= (ImageView)rootView.findViewById(R.id.i24);
        indicator25= (ImageView)rootView.findViewById(R.id.i25);
        indicator26= (ImageView)rootView.findViewById(R.id.i26);
        indicator27= (ImageView)rootView.findViewById(R.id.i27);
        indicator28= (ImageView)rootView.findViewById(R.id.i28);
        indicator29= (ImageView)rootView.findViewById(R.id.i29);
        indicator30= (ImageView)rootView.findViewById(R.id.i30);
        indicator31= (ImageView)rootView.findViewById(R.id.i31);
        indicator32= (ImageView)rootView.findViewById(R.id.i32);
        indicator33= (ImageView)rootView.findViewById(R.id.i33);
        indicator34= (ImageView)rootView.findViewById(R.id.i34);
        indicator35= (ImageView)rootView.findViewById(R.id.i35);
        indicator36= (ImageView)rootView.findViewById(R.id.i36);
        indicator37= (ImageView)rootView.findViewById(R.id.i37);
        indicator38= (ImageView)rootView.findViewById(R.id.i38);
        indicator39= (ImageView)rootView.findViewById(R.id.i39);
        indicator40= (ImageView)rootView.findViewById(R.id.i40);
        indicator41= (ImageView)rootView.findViewById(R.id.i41);
        indicator42= (ImageView)rootView.findViewById(R.id.i42);
        indicator43= (ImageView)rootView.findViewById(R.id.i43);
        indicator44= (ImageView)rootView.findViewById(R.id.i44);
        indicator45= (ImageView)rootView.findViewById(R.id.i45);
        indicator46= (ImageView)rootView.findViewById(R.id.i46);
        indicator47= (ImageView)rootView.findViewById(R.id.i47);
        indicator48= (ImageView)rootView.findViewById(R.id.i48);
        indicator49= (ImageView)rootView.findViewById(R.id.i49);
        indicator50= (ImageView)rootView.findViewById(R.id.i50);
        indicator51= (ImageView)rootView.findViewById(R.id.i51);
        indicator52= (ImageView)rootView.findViewById(R.id.i52);
        indicator53= (ImageView)rootView.findViewById(R.id.i53);
        indicator54= (ImageView)rootView.findViewById(R.id.i54);
        indicator55= (ImageView)rootView.findViewById(R.id.i55);
        indicator56= (ImageView)rootView.findViewById(R.id.i56);
        indicator57= (ImageView)rootView.findViewById(R.id.i57);
        indicator58= (ImageView)rootView.findViewById(R.id.i58);
        indicator59= (ImageView)rootView.findViewById(R.id.i59);
        indicator60= (ImageView)rootView.findViewById(R.id.i60);
        indicator61= (ImageView)rootView.findViewById(R.id.i61);
        indicator62= (ImageView)rootView.findViewById(R.id.i62);
        indicator63= (ImageView)rootView.findViewById(R.id.i63);
        indicator64= (ImageView)rootView.findViewById(R.id.i64);
        indicator65= (ImageView)rootView.findViewById(R.id.i65);
        indicator66= (ImageView)rootView.findViewById(R.id.i66);
        indicator67= (ImageView)rootView.findViewById(R.id.i67);
        indicator68= (ImageView)rootView.findViewById(R.id.i68);
        indicator69= (ImageView)rootView.findViewById(R.id.i69);
        indicator70= (ImageView)rootView.findViewById(R.id.i70);
        indicator71= (ImageView)rootView.findViewById(R.id.i71);
        indicator72= (ImageView)rootView.findViewById(R.id.i72);
        indicator73= (ImageView)rootView.findViewById(R.id.i73);
        indicator74= (ImageView)rootView.findViewById(R.id.i74);
        indicator75= (ImageView)rootView.findViewById(R.id.i75);
        indicator76= (ImageView)rootView.findViewById(R.id.i76);
        indicator77= (ImageView)rootView.findViewById(R.id.i77);
        indicator78= (ImageView)rootView.findViewById(R.id.i78);
        indicator79= (ImageView)rootView.findViewById(R.id.i79);
        indicator80= (ImageView)rootView.findViewById(R.id.i80);
        indicator81= (ImageView)rootView.findViewById(R.id.i81);
        indicator82= (ImageView)rootView.findViewById(R.id.i82);
        indicator83= (ImageView)rootView.findViewById(R.id.i83);
        indicator84= (ImageView)rootView.findViewById(R.id.i84);
        indicator85= (ImageView)rootView.findViewById(R.id.i85);
        indicator86= (ImageView)rootView.findViewById(R.id.i86);
        indicator87= (ImageView)rootView.findViewById(R.id.i87);
        indicator88= (ImageView)rootView.findViewById(R.id.i88);
        indicator89= (ImageView)rootView.findViewById(R.id.i89);
        indicator90= (ImageView)rootView.findViewById(R.id.i90);
        indicator91= (ImageView)rootView.findViewById(R.id.i91);
        indicator92= (ImageView)rootView.findViewById(R.id.i92);
        indicator93= (ImageView)rootView.findViewById(R.id.i93);
        indicator94= (ImageView)rootView.findViewById(R.id.i94);
        indicator95= (ImageView)rootView.findViewById(R.id.i95);
        indicator96= (ImageView)rootView.findViewById(R.id.i96);
        indicator97= (ImageView)rootView.findViewById(R.id.i97);
        indicator98= (ImageView)rootView.findViewById(R.id.i98);
        indicator99= (ImageView)rootView.findViewById(R.id.i99);
        indicator100= (ImageView)rootView.findViewById(R.id.i100);
        indicator101= (ImageView)rootView.findViewById(R.id.i101);
        indicator102= (ImageView)rootView.findViewById(R.id.i102);
        indicator103= (ImageView)rootView.findViewById(R.id.i103);
        indicator104= (ImageView)rootView.findViewById(R.id.i104);
        indicator105= (ImageView)rootView.findViewById(R.id.i105);
        indicator106= (ImageView)rootView.findViewById(R.id.i106);
        indicator107= (ImageView)rootView.findViewById(R.id.i107);
        indicator108= (ImageView)rootView.findViewById(R.id.i108);
        indicator109= (ImageView)rootView.findViewById(R.id.i109);
        indicator110= (ImageView)rootView.findViewById(R.id.i110);
        indicator111= (ImageView)rootView.findViewById(R.id.i111);
        indicator112= (ImageView)rootView.findViewById(R.id.i112);
        indicator113= (ImageView)rootView.findViewById(R.id.i113);
        indicator114= (ImageView)rootView.findViewById(R.id.i114);
        indicator115= (ImageView)rootView.findViewById(R.id.i115);
        indicator116= (ImageView)rootView.findViewById(R.id.i116);
        indicator117= (ImageView)rootView.findViewById(R.id.i117);
        indicator118= (ImageView)rootView.findViewById(R.id.i118);
        indicator119= (ImageView)rootView.findViewById(R.id.i119);
        indicator120= (ImageView)rootView.findViewById(R.id.i120);
        // Adding in ascending id order keeps list position = id number - 1. For example, index 0
        // is i1 and index 119 is i120. imageIndex and randomIndices depend on this. A view created
        // again on this instance replaces the old views.
        indicators.clear();
        indicators.add(indicator1);
        indicators.add(indicator2);
        indicators.add(indicator3);
        indicators.add(indicator4);
        indicators.add(indicator5);
        indicators.add(indicator6);
        indicators.add(indicator7);
        indicators.add(indicator8);
        indicators.add(indicator9);
        indicators.add(indicator10);
        indicators.add(indicator11);
        indicators.add(indicator12);
        indicators.add(indicator13);
        indicators.add(indicator14);
        indicators.add(indicator15);
        indicators.add(indicator16);
        indicators.add(indicator17);
        indicators.add(indicator18);
        indicators.add(indicator19);
        indicators.add(indicator20);
        indicators.add(indicator21);
        indicators.add(indicator22);
        indicators.add(indicator23);
        indicators.add(indicator24);
        indicators.add(indicator25);
        indicators.add(indicator26);
        indicators.add(indicator27);
        indicators.add(indicator28);
        indicators.add(indicator29);
        indicators.add(indicator30);
        indicators.add(indicator31);
        indicators.add(indicator32);
        indicators.add(indicator33);
        indicators.add(indicator34);
        indicators.add(indicator35);
        indicators.add(indicator36);
        indicators.add(indicator37);
        indicators.add(indicator38);
        indicators.add(indicator39);
        indicators.add(indicator40);
        indicators.add(indicator41);
        indicators.add(indicator42);
        indicators.add(indicator43);
        indicators.add(indicator44);
        indicators.add(indicator45);
        indicators.add(indicator46);
        indicators.add(indicator47);
        indicators.add(indicator48);
        indicators.add(indicator49);
        indicators.add(indicator50);
        indicators.add(indicator51);
        indicators.add(indicator52);
        indicators.add(indicator53);
        indicators.add(indicator54);
        indicators.add(indicator55);
        indicators.add(indicator56);
        indicators.add(indicator57);
        indicators.add(indicator58);
        indicators.add(indicator59);
        indicators.add(indicator60);
        indicators.add(indicator61);
        indicators.add(indicator62);
        indicators.add(indicator63);
        indicators.add(indicator64);
        indicators.add(indicator65);
        indicators.add(indicator66);
        indicators.add(indicator67);
        indicators.add(indicator68);
        indicators.add(indicator69);
        indicators.add(indicator70);
        indicators.add(indicator71);
        indicators.add(indicator72);
        indicators.add(indicator73);
        indicators.add(indicator74);
        indicators.add(indicator75);
        indicators.add(indicator76);
        indicators.add(indicator77);
        indicators.add(indicator78);
        indicators.add(indicator79);
        indicators.add(indicator80);
        indicators.add(indicator81);
        indicators.add(indicator82);
        indicators.add(indicator83);
        indicators.add(indicator84);
        indicators.add(indicator85);
        indicators.add(indicator86);
        indicators.add(indicator87);
        indicators.add(indicator88);
        indicators.add(indicator89);
        indicators.add(indicator90);
        indicators.add(indicator91);
        indicators.add(indicator92);
        indicators.add(indicator93);
        indicators.add(indicator94);
        indicators.add(indicator95);
        indicators.add(indicator96);
        indicators.add(indicator97);
        indicators.add(indicator98);
        indicators.add(indicator99);
        indicators.add(indicator100);
        indicators.add(indicator101);
        indicators.add(indicator102);
        indicators.add(indicator103);
        indicators.add(indicator104);
        indicators.add(indicator105);
        indicators.add(indicator106);
        indicators.add(indicator107);
        indicators.add(indicator108);
        indicators.add(indicator109);
        indicators.add(indicator110);
        indicators.add(indicator111);
        indicators.add(indicator112);
        indicators.add(indicator113);
        indicators.add(indicator114);
        indicators.add(indicator115);
        indicators.add(indicator116);
        indicators.add(indicator117);
        indicators.add(indicator118);
        indicators.add(indicator119);
        indicators.add(indicator120);
        // getContext() is available here because onCreateView runs only while the fragment is
        // attached. The file is private to the app, and every later read and write goes through
        // this one instance.
        preferences=getContext().getSharedPreferences("com.sytenia.batterycalibrate",Context.MODE_PRIVATE);
        // Each flag defaults to false when its key is absent, so on a first run calibrating is
        // false and the start layout is shown.
        calibrated=preferences.getBoolean("key1",false);
        calibrationComplete=preferences.getBoolean("key3",false);
        calibrating=preferences.getBoolean("key2",false);
        // Indicator positions that get highlighted while fixing problems
        randomStep1=randomNumber();
        randomStep2=randomNumber();
        randomStep3=randomNumber();
        randomStep4=randomNumber();
        randomStep5=randomNumber();
        randomStep6=randomNumber();
        randomStep7=randomNumber();
        randomStep8=randomNumber();
        randomStep9=randomNumber();
        randomStep10=randomNumber();
        randomStep11=randomNumber();
        randomStep12=randomNumber();
        randomStep13=randomNumber();
        // Clearing first keeps exactly 13 entries when the view is created again. List positions 0
        // to 12 hold randomStep1 to randomStep13 in order, and selectedIndex indexes into them.
        randomIndices.clear();
        randomIndices.add(randomStep1);
        randomIndices.add(randomStep2);
        randomIndices.add(randomStep3);
        randomIndices.add(randomStep4);
        randomIndices.add(randomStep5);
        randomIndices.add(randomStep6);
        randomIndices.add(randomStep7);
        randomIndices.add(randomStep8);
        randomIndices.add(randomStep9);
        randomIndices.add(randomStep10);
        randomIndices.add(randomStep11);
        randomIndices.add(randomStep12);
        randomIndices.add(randomStep13);
        // INVISIBLE hides a layout but keeps its space, so swapping the two layouts does not shift
        // the rest of the screen.
        if(!calibrating){
            firstLayout.setVisibility(View.VISIBLE);
            counterLayout.setVisibility(View.INVISIBLE);


        }else if(calibrating){
            firstLayout.setVisibility(View.INVISIBLE);
            counterLayout.setVisibility(View.VISIBLE);
        }



        return rootView;
    }
    /**
     * False until AdLoadedListener.a() sets it. Nothing in this class sets it back, so every later
     * resume shows the dialog again unless the last one is still added.
     */
    public boolean adClosed=false;
    /**
     * Plays a BounceIn on the indicator at imageIndex. A new BounceCurrentListener that holds this
     * fragment is attached to each run.
     */
    final void bounceCurrentImage(){
        YoYo.AnimationComposer composer=YoYo.with(Techniques.BounceIn)
                .withListener(new BounceCurrentListener(this));
        composer.duration(800);
        // indicators.get throws IndexOutOfBoundsException if imageIndex is outside 0 to 119, so
        // whatever advances imageIndex has to stop at 119.
        composer.playOn(indicators.get(imageIndex));
    }
    /**
     * Makes the calibrate tap take effect once per fragment instance. Nothing in this class sets
     * it back to false, so later taps, including taps during the animations, fall through without
     * doing anything.
     */
    public boolean clickHandled=false;
    @Override
    public void onClick(View v) {
        // Only buttonCalibrate has a case, so any other id leaves the switch and nothing happens.
        switch(v.getId()){
            case R.id.buttonCalibrate:
                if(!clickHandled){
                    clickHandled=true;
                    // A new object is built with this fragment's context on the accepted tap. The
                    // three a(...) calls that follow give it a string, the listener and the value
                    // from new e_2().a(), in that order.
                    interstitialAd=new com.google.android.gms.ads.i(this.getContext());
                    interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
                    // The AdLoadedListener keeps a reference to this fragment; its a() callback
                    // sets adClosed, which onResume checks.
                    interstitialAd.a(new AdLoadedListener(this));
                    interstitialAd.a(new e_2().a());
                    calibrating=true;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a view created again straight after this tap already reads
                    // key2 as true.
                    preferences.edit().putBoolean("key2",calibrating).apply();
                    firstLayout.setVisibility(View.INVISIBLE);
                    counterLayout.setVisibility(View.VISIBLE);
                    // Starting from 0 makes the first bounce land on i1, whatever index an earlier
                    // run stopped at.
                    imageIndex=0;
                    resetRequested=false;
                    // Runs last, after the state and layouts are set, so the listener sees
                    // imageIndex 0 and the counter layout already showing.
                    bounceCurrentImage();

                }

                break;
            }


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * Changes the button label, then bounces the indicator chosen by the current selectedIndex.
     * The button label is not set back anywhere in this class.
     */
    public final void showFixingProblems(){
        calibrateButton.setText(R.string.fixing_problems);

        YoYo.AnimationComposer composer=YoYo.with(Techniques.BounceIn)
                .withListener(new FixingProblemsListener(this));
        // Runs for 1000 ms, while the step-by-step bounce in bounceCurrentImage runs for 800 ms.
        composer.duration(1000);
        // Two lookups: selectedIndex picks a stored step, and that step picks the view.
        composer.playOn(indicators.get(randomIndices.get(selectedIndex)));


    }
    /**
     * Once adClosed is true, each resume creates and shows a new non-cancelable ResultDialog and
     * resets every indicator, unless the last ResultDialog is still showing.
     */
    @Override
    public void onResume() {
        // On the first pass resultDialog is null. After a dialog is dismissed, isAdded() turns
        // false, so a resume after a dismissal shows a fresh one.
        if(adClosed&&(resultDialog==null||!resultDialog.isAdded())){
            resultDialog=new ResultDialog();
            // With setCancelable(false), the back key and taps outside the dialog do not close it.
            resultDialog.setCancelable(false);
            // The dialog is added through the fragment manager under the tag "dialogue finale".
            resultDialog.show(getFragmentManager(),"dialogue finale");
            for( ImageView imageview:indicators){
                // Each indicator gets its own drawable from ContextCompat, which also works on
                // older platform versions, so every highlight from the bounces is replaced by the
                // neutral image.
                imageview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.neutral));
            }
        }


        // The Fragment base call is required; without it the framework throws when the fragment
        // resumes.
        super.onResume();

    }


}
