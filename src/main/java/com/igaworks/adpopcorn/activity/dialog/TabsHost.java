/*
 * Builds the SDK's modal dialogs entirely in code, with no layout resources: a message dialog with
 * three layouts, three single-choice list dialogs, two consent dialogs with a check box, and a
 * loading spinner. Each constructor sets up the window. Every dialog except the loading spinner
 * takes its dim level from DIALOG_BG_OPACITY. The drawables are built either in the constructor or
 * at the start of onCreate, and always before the view tree. Sizes, colors and text come from
 * StyleManager, ColorResolver and the loaded AppConfig. List dialogs keep the chosen index in the
 * dialog, and their adapters read it for each row. Posted runnables cap scroll and list heights
 * once the first layout pass has run.
 */
package com.igaworks.adpopcorn.activity.dialog;

import app.bridge.ColorResolver;
import helpers.AppUtils;

import com.igaworks.adpopcorn.activity.widget.AgreeCheckBox;
import com.igaworks.adpopcorn.activity.widget.RadioDot;
import com.igaworks.adpopcorn.activity.widget.choice.CheckBoxView;
import com.igaworks.adpopcorn.activity.widget.choice.RadioItemView;
import com.igaworks.adpopcorn.activity.widget.radio.RadioCircleView;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.common.CampaignUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.helper.LanguageHelper;
import com.igaworks.adpopcorn.base.PreferenceFlags;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nested dialog classes and the shared theme helper, and keeps no state of its own.
 */
public class TabsHost {
  
  /**
   * Chooses the dialog theme from the host window. It returns the translucent no-title fullscreen
   * theme when the activity window has FLAG_FULLSCREEN set, and the plain translucent no-title
   * theme otherwise. A context that is not an Activity makes the cast throw, and the catch turns
   * that into the non-fullscreen result.
   */
  public static int getDialogTheme(Context context) {
    try {
      Activity act = (Activity) context;
      // This is a bitmask test. ANDing the window flags with FLAG_FULLSCREEN leaves the flag's own
      // value only when that bit is set, so other flags on the window cannot change the outcome.
      if((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
          WindowManager.LayoutParams.FLAG_FULLSCREEN) {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
      }
    } catch(Exception e) {
      // not an activity context: use the non-fullscreen theme
    }
    return android.R.style.Theme_Translucent_NoTitleBar;
  }
  
  /**
   * Shows a title, a message and one or two buttons. mediaMode, read from
   * OFFERWALL_CUSTOM_MEDIA_MODE, selects the layout in onCreate: 1 gives a bottom sheet, 2 a
   * compact card, and any other value the default card. The constructor that is used fixes
   * buttonCount, and buttonCount decides whether the second button is ever added to the bar.
   */
  public static class MessageDialog extends Dialog {
    private Context context;
    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;
    private String firstButtonText;
    private String secondButtonText;
    /**
     * The value -1 means the message keeps its default gravity. buildDefaultView applies any other
     * value to the message text, but only in plasma style.
     */
    private int gravity = -1;
    private String title;
    private String message;
    /**
     * Set to 1 or 2 by the constructors. The view builders add the second button only when this is
     * 2.
     */
    private int buttonCount;
    /**
     * Pressed and normal text colors for material-style buttons. initDrawables builds them only
     * when mediaMode is neither 1 nor 2, and that is the only mode in which buildDefaultView runs
     * and reads them.
     */
    private ColorStateList buttonTextColors;
    private ColorStateList primaryTextColors;
    private ColorStateList secondaryTextColors;
    private GradientDrawable background;
    private GradientDrawable buttonBarBackground;
    /**
     * State lists that switch to a more transparent copy of the button shape while pressed. They
     * stay null when mediaMode is 2, because the compact layout draws plain text buttons without
     * backgrounds.
     */
    private StateListDrawable positiveButtonBackground;
    private StateListDrawable negativeButtonBackground;
    private AppConfig commonHelper;
    /**
     * When true, the first button gets the positive styling instead of the negative one. Only the
     * one-button constructor can set it; the two-button constructor always sets it to false.
     */
    private boolean emphasizeFirst;
    /**
     * Lowers the message height cap from 230 dp to 160 dp. In bottom-sheet mode it also fixes the
     * sheet width at 480 dp whatever the screen width.
     */
    private boolean wide;
    /**
     * The layout selector, read from StyleManager in both constructors. initDrawables and onCreate
     * both branch on it, so both must see the same value.
     */
    private int mediaMode;
    private GradientDrawable contentBackground;
    private GradientDrawable primaryButtonBackground;
    private GradientDrawable secondaryButtonBackground;
    
    /**
     * Builds every drawable and color list that the view builders read, so onCreate must call it
     * before it builds any view. The title background rounds only its top corners and the button
     * bar only its bottom corners, so the stacked title, body and bar look like one card. In
     * setCornerRadii each corner takes an x,y pair, in the order top-left, top-right,
     * bottom-right, bottom-left. With r = 12 the title array is {12,12,12,12,0,0,0,0}.
     */
    private void initDrawables() {
      commonHelper = AppConfig.getInstance();
      commonHelper.load();
      
      boolean useMaterialStyle = StyleManager.getInstance().getBoolean("USE_MATERIAL_STYLE_COMMON_DIALOG");
      
      // The corner radius in pixels, taken from a named dimension resource. The title background
      // and the button bar share it, so their corners match where the card begins and ends.
      int drawableCornerRound = AppUtils.getResDimen("COMMON_DIALOG_CORNER_ROUND_DP", context);
      
      if(useMaterialStyle) {//material style
        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      } else {//plasma style
        // In compact mode the plasma title background is one flat light gray. In the other modes
        // it fades slightly from top to bottom.
        if(mediaMode == 2) {
          background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfff3f3f3, 0xfff3f3f3});
        } else {
          background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfff3f3f3, 0xfff1f3f5});
        }
      }
      
      background.setShape(GradientDrawable.RECTANGLE);
      // Only the first four values are non-zero, so only the top-left and top-right corners are
      // rounded. The bottom edge meets the white body square.
      background.setCornerRadii(new float[] {drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound, 0, 0, 0, 0});
      background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      buttonBarBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      buttonBarBackground.setShape(GradientDrawable.RECTANGLE);
      // This array mirrors the title background: the zeros come first, so only the bottom-right
      // and bottom-left corners are rounded.
      buttonBarBackground.setCornerRadii(new float[] {0, 0, 0, 0, drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound});
      buttonBarBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      // Bottom-sheet mode. The sheet is white with 15 dp rounded top corners only, because it sits
      // flush against the bottom edge of the screen. The button state lists are built here with
      // pressed copies at alpha 204 of 255, which is about 80% opacity.
      if(mediaMode == 1) {
        contentBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
        contentBackground.setShape(GradientDrawable.RECTANGLE);
        contentBackground.setCornerRadii(new float[] {DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15),
            DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15), 0, 0, 0, 0});
        contentBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        primaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffe8f3ff, 0xffe8f3ff});
        primaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
        primaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 5));
        primaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        secondaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xff3182f6, 0xff3182f6});
        secondaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
        secondaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 5));
        secondaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        // The normal and pressed copies share the configured fill color, and only their alpha
        // differs. Pressing therefore makes the button slightly see-through instead of changing
        // its hue.
        int positiveButtonBackgroundColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");
        
        GradientDrawable positiveButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
        positiveButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
        positiveButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        positiveButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        GradientDrawable positiveButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
        positiveButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
        positiveButtonBackgroundPressed.setAlpha(204);
        positiveButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        positiveButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        GradientDrawable negativeButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                new int[] {
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
        negativeButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
        negativeButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        negativeButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The negative button gets an outline. The stroke width comes from
        // COMMON_DIALOG_BTN_STROKE_DP and the color is parsed from a style string, which must be a
        // color string that Color.parseColor accepts or it throws IllegalArgumentException.
        negativeButtonBackgroundNormal.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
        
        GradientDrawable negativeButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                new int[] {
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
        negativeButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
        negativeButtonBackgroundPressed.setAlpha(204);
        negativeButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        negativeButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        negativeButtonBackgroundPressed.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
        
        positiveButtonBackground = new StateListDrawable();
        // The pressed entry must be added before WILD_CARD. A StateListDrawable draws the first
        // entry whose states match, and WILD_CARD matches every state, so adding it first would
        // mean the pressed look never appears.
        positiveButtonBackground.addState(new int[] {android.R.attr.state_pressed}, positiveButtonBackgroundPressed);
        positiveButtonBackground.addState(StateSet.WILD_CARD, positiveButtonBackgroundNormal);
        
        negativeButtonBackground = new StateListDrawable();
        negativeButtonBackground.addState(new int[] {android.R.attr.state_pressed}, negativeButtonBackgroundPressed);
        negativeButtonBackground.addState(StateSet.WILD_CARD, negativeButtonBackgroundNormal);
        
        //text colors
        secondaryTextColors = new ColorStateList(
                new int[][] {
                  new int[] {android.R.attr.state_pressed},
                  new int[] {}
                },
                new int[] {
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff")
                }
            );
        // ColorStateList also uses the first state set that matches. The empty set matches any
        // state and so works as the fallback after the pressed entry. This primary list dims the
        // text while the button is pressed, and the secondary list above stays white in both
        // states.
        primaryTextColors = new ColorStateList(
                new int[][] {
                  new int[] {android.R.attr.state_pressed},
                  new int[] {}
                },
                new int[] {
                    Color.parseColor("#7f4b469c"),
                    Color.parseColor("#4b469c")
                }
            );
      } else if(mediaMode != 2) {
        // Default mode, where mediaMode is neither 1 nor 2. It builds the same two button state
        // lists, but the pressed copies use alpha 125 of 255, about half opacity, and the
        // material-style text color list is built as well.
        int positiveButtonBackgroundColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");
        
        GradientDrawable positiveButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
        positiveButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
        positiveButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        positiveButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        GradientDrawable positiveButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
        positiveButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
        // Alpha 125 gives stronger press feedback than the 204 used in bottom-sheet mode.
        positiveButtonBackgroundPressed.setAlpha(125);
        positiveButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        positiveButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        
        GradientDrawable negativeButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                new int[] {
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
        negativeButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
        negativeButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        negativeButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        negativeButtonBackgroundNormal.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
        
        GradientDrawable negativeButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                new int[] {
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                    StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
        negativeButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
        negativeButtonBackgroundPressed.setAlpha(125);
        negativeButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
        negativeButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        negativeButtonBackgroundPressed.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
        
        positiveButtonBackground = new StateListDrawable();
        positiveButtonBackground.addState(new int[] {android.R.attr.state_pressed}, positiveButtonBackgroundPressed);
        positiveButtonBackground.addState(StateSet.WILD_CARD, positiveButtonBackgroundNormal);
        
        negativeButtonBackground = new StateListDrawable();
        negativeButtonBackground.addState(new int[] {android.R.attr.state_pressed}, negativeButtonBackgroundPressed);
        negativeButtonBackground.addState(StateSet.WILD_CARD, negativeButtonBackgroundNormal);
        
        //text colors
        String textColorOpaqueHex = CampaignUtils.withAlpha(StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"), 50);
        // The pressed text color comes from CampaignUtils.withAlpha, which returns a hex string
        // that Color.parseColor turns back into an int. The normal entry uses the configured color
        // unchanged.
        buttonTextColors = new ColorStateList(
            new int[][] {
              new int[] {android.R.attr.state_pressed},
              new int[] {}
            },
            new int[] {
                Color.parseColor(textColorOpaqueHex),
                StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR")
            }
        );
      }
    }
    
    /**
     * Normal common dialog(title, message, primary, secondary).
     */
    public MessageDialog(Context context, int theme, String title, String message, int gravity,
        String firstButtonText, View.OnClickListener firstListener,
        String secondButtonText, View.OnClickListener secondListener, boolean wide) {
      super(context, theme);
      // The dim level is DIALOG_BG_OPACITY divided by 100f. The float division keeps the fraction,
      // so a setting of 60 gives dimAmount 0.6, where integer division would give 0 and no dimming
      // at all.
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.firstListener = firstListener;
      this.secondListener = secondListener;
      this.title = title;
      this.message = message;
      this.gravity = gravity;
      this.firstButtonText = firstButtonText;
      this.secondButtonText = secondButtonText;
      // In the two-button form the first button is styled as negative and the second as positive,
      // because emphasizeFirst is set to false just below.
      this.buttonCount = 2;
      this.emphasizeFirst = false;
      this.wide = wide;
      this.mediaMode = StyleManager.getInstance().getInt("OFFERWALL_CUSTOM_MEDIA_MODE");
    }
    
    /**
     * Common dialog with only one button(title, message, first button).
     */
    public MessageDialog(Context context, int theme, String title, String message, int gravity,
        String firstButtonText, View.OnClickListener firstListener, boolean wide, boolean emphasizeFirst) {
      super(context, theme);
      // mediaMode is read first here because the status-bar setup just below depends on it.
      this.mediaMode = StyleManager.getInstance().getInt("OFFERWALL_CUSTOM_MEDIA_MODE");
      float alphaColor = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alphaColor;
      
      // Bottom-sheet mode draws the status bar white and sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
      // which requests dark icons that stay readable on the white bar.
      if(mediaMode == 1) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
      
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.firstListener = firstListener;
      this.title = title;
      this.message = message;
      this.gravity = gravity;
      this.firstButtonText = firstButtonText;
      // In the one-button form secondButtonText and secondListener stay null. The builders still
      // create the second view, but with buttonCount at 1 they never add it to the bar.
      this.buttonCount = 1;
      this.emphasizeFirst = emphasizeFirst;
      this.wide = wide;
    }
    
    /**
     * Builds the default card, 300 dp wide: title, an optional material divider, the scrollable
     * message, and the button bar. USE_MATERIAL_STYLE_COMMON_DIALOG switches between a centered
     * plasma look and a left-aligned material look whose buttons sit at the right edge.
     */
    private View buildDefaultView() {
      boolean useMaterialStyle = StyleManager.getInstance().getBoolean("USE_MATERIAL_STYLE_COMMON_DIALOG");
      
      // main container
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.CENTER);
      
      TextView titleView = new TextView(context);
      if(!useMaterialStyle) {
        titleView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.CENTER);
        CampaignUtils.applyText(titleView, title,
            StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
            null, 0, 0, TruncateAt.END, false);
        titleView.setPadding(DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 18),
            DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 13));
        titleView.setLineSpacing(DisplayUtils.dpToPx(context, 5), 1.0f);
      } else {
        titleView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 54)));
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        CampaignUtils.applyText(titleView, title,
            StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
            null, 0, 0, TruncateAt.END, false);
        titleView.setPadding(DisplayUtils.dpToPx(context, 15), 0, DisplayUtils.dpToPx(context, 15), 0);
      }
      // The background rounds only its top corners, so in both styles the title view forms the top
      // edge of the card.
      titleView.setBackgroundDrawable(background);
      root.addView(titleView);
      
      if(useMaterialStyle) {
        // DIALOG_DIVIDER_LR_PADDING is in dp and is applied on both sides. With 16 the divider is
        // 300 − 32 = 268 dp wide, centered in a 1 dp white strip under the title.
        int lockScreenPadding = StyleManager.getInstance().getInt("DIALOG_DIVIDER_LR_PADDING");
        
        LinearLayout titleBelowLayout = new LinearLayout(context);
        titleBelowLayout.setOrientation(LinearLayout.VERTICAL);
        titleBelowLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 1)));
        titleBelowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        
        // divider line below the title
        ImageView titlebelowAccent = new ImageView(context);
        
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300)
            - DisplayUtils.dpToPx(context, lockScreenPadding*2), DisplayUtils.dpToPx(context, 1));
        param.gravity = Gravity.CENTER;
        titlebelowAccent.setLayoutParams(param);
        titlebelowAccent.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR")));
        
        titleBelowLayout.addView(titlebelowAccent);
        root.addView(titleBelowLayout);
      }
      
      // scrollable message
      ScrollView scroll = new ScrollView(context);
      scroll.setBackgroundColor(Color.parseColor("#ffffff"));
      scroll.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      
      // text view
      TextView textView = new TextView(context);
      textView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      textView.setBackgroundColor(Color.parseColor("#ffffff"));
      
      if(!useMaterialStyle) {
        CampaignUtils.applyText(textView, message,
            StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        if(this.gravity != -1)
          textView.setGravity(this.gravity);
        textView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1.0f);
        textView.setPadding(DisplayUtils.dpToPx(context, 28), DisplayUtils.dpToPx(context, 21),
            DisplayUtils.dpToPx(context, 28), DisplayUtils.dpToPx(context, 15));
      } else {
        CampaignUtils.applyText(textView, message,
            StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"),
            null, 0, 0, null, false);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 15), 0);
      }
      
      scroll.addView(textView);
      // Runs after the first layout, when getHeight returns the measured height of the message. If
      // the text reaches the cap (160 dp when wide, otherwise 230 dp), the scroll view is fixed at
      // the cap and the rest scrolls; shorter text keeps WRAP_CONTENT. For example, at density 2 a
      // 600 px message in a non-wide dialog exceeds the 460 px cap and is cut to 460 px.
      scroll.post(new Runnable() {
        @Override
        public void run() {
          int bodyScrollHeight = DisplayUtils.dpToPx(context, wide ? 160 : 230);
          
          if(textView != null && textView.getHeight() >= bodyScrollHeight) {
            scroll.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), bodyScrollHeight));
          }
        }
      });
      
      root.addView(scroll);
      
      // button bar
      APSize positiveSize = StyleManager.getInstance().getSize("COMMON_DIALOG_POSITIVE_BTN_SIZE");
      APSize negativeSize = StyleManager.getInstance().getSize("COMMON_DIALOG_NEGATIVE_BTN_SIZE");
      LinearLayout buttonBar = new LinearLayout(context);
      // The bar height is 45 + h − 15 = h + 30 dp for a positive button height h. A 40 dp button
      // gives a 70 dp bar, which leaves 30 dp around the buttons.
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 45+ positiveSize.getHeight()-15)));
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      if(!useMaterialStyle) {//plasma style
        buttonBar.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
      } else {//material style
        buttonBar.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
      }
      buttonBar.setBackgroundDrawable(buttonBarBackground);
      
      TextView fButton = new TextView(context);
      fButton.setGravity(Gravity.CENTER);
      
      // A lone button is 200 dp wide in plasma style, or the configured positive size with a 5 dp
      // right margin in material style. In a two-button dialog the first button takes the negative
      // size, with a right margin of 10 dp in plasma style or 8 dp in material style.
      if(buttonCount == 1) {
        if(!useMaterialStyle) {//plasma style
          fButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 200), DisplayUtils.dpToPx(context, positiveSize.getHeight())));
        } else {//material style
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), DisplayUtils.dpToPx(context, positiveSize.getHeight()));
          lp.rightMargin = DisplayUtils.dpToPx(context, 5);
          fButton.setLayoutParams(lp);
        }
      } else {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, negativeSize.getWidth()), DisplayUtils.dpToPx(context, negativeSize.getHeight()));
        lp.rightMargin = DisplayUtils.dpToPx(context, (!useMaterialStyle)?10:8);
        fButton.setLayoutParams(lp);
      }
      
      // Only the one-button constructor can set emphasizeFirst, so in two-button dialogs the first
      // button always takes the negative branch below.
      if(emphasizeFirst) {//fButton is this dialog's primary button
        CampaignUtils.applyText(fButton, firstButtonText,
            StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
            !useMaterialStyle
          ? Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR"))
        : Color.parseColor(StyleManager.getInstance().getString("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR")),
            null, 0, 1, TruncateAt.END, false);
        if(!useMaterialStyle) {
          fButton.setBackgroundDrawable(positiveButtonBackground);
        } else {
          // Material style leaves the background unset and shows press feedback through the text
          // color list alone. That list is present because this builder runs only in the mode
          // where initDrawables creates it.
          fButton.setTextColor(buttonTextColors);
        }
      } else {//this is this dialog's negative button
        CampaignUtils.applyText(fButton, firstButtonText,
            StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP"),
            !useMaterialStyle
          ? Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR"))
            : Color.parseColor(StyleManager.getInstance().getString("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR")),
            null, 0, 1, TruncateAt.END, false);
        if(!useMaterialStyle) {
          fButton.setBackgroundDrawable(negativeButtonBackground);
        } else {
          fButton.setTextColor(buttonTextColors);
        }
      }
      fButton.setOnClickListener(firstListener);
      
      // The second button is built in every case but added to the bar only when buttonCount is 2.
      TextView sButton = new TextView(context);
      sButton.setGravity(Gravity.CENTER);
       
      if(!useMaterialStyle) {
        sButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), DisplayUtils.dpToPx(context, positiveSize.getHeight())));
        CampaignUtils.applyText(sButton, secondButtonText,
            StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR"),
            null, 0, 1, TruncateAt.END, false);
        sButton.setBackgroundDrawable(positiveButtonBackground);
      } else {
        // agree button text color, when one is configured
        if(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR") != -100) {
          // -100 marks an unset agree-button color. When one is configured, its single color wins
          // and the press-aware material text list is not applied; otherwise the material list
          // replaces the plain color.
          CampaignUtils.applyText(sButton, secondButtonText,
              StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
              ColorResolver.getColor("PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR"),
              null, 0, 1, TruncateAt.END, false);
        } else {
          CampaignUtils.applyText(sButton, secondButtonText,
              StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
              ColorResolver.getColor("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"),
              null, 0, 1, TruncateAt.END, false);
          sButton.setTextColor(buttonTextColors);
        }

        // agree button background, when a color is configured
        if(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR") != -100) sButton.setBackgroundDrawable(positiveButtonBackground);
        
        // Material-style buttons line up at the right of the bar, and this 15 dp right margin
        // keeps the second button off the card edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), DisplayUtils.dpToPx(context, positiveSize.getHeight()));
        params.rightMargin = DisplayUtils.dpToPx(context, 15);
        sButton.setLayoutParams(params);
      }
      sButton.setOnClickListener(secondListener);
      
      // The constructors only ever set buttonCount to 1 or 2. Any other value would leave the bar
      // without buttons.
      if(buttonCount == 1) {
        buttonBar.addView(fButton);
      } else if(buttonCount == 2) {
        buttonBar.addView(fButton);
        buttonBar.addView(sButton);
      }
      
      root.addView(buttonBar);
      return root;
    }
    
    /**
     * Builds the compact card used when mediaMode is 2. It spans the screen width minus 40 dp, is
     * pushed down from the top, and ends with a gray accent line above a text button bar. Button
     * text sizes and colors are fixed here; only the title and the message use style keys.
     */
    private View buildCompactView() {
      int screenWidth = DisplayUtils.getScreenWidth();
      
      // main container
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
      
      // title view
      TextView titleView = new TextView(context);
      LinearLayout.LayoutParams lp
        = new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 50));
      // The 192 dp top margin on the first child places the card well below the top edge, because
      // the root uses top gravity instead of centering.
      lp.topMargin = DisplayUtils.dpToPx(context,192);
      titleView.setLayoutParams(lp);
      titleView.setGravity(Gravity.CENTER);
      CampaignUtils.applyText(titleView, title,
                  StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
                  ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
                  null, 0, 0, TruncateAt.END, false);
      titleView.setBackgroundDrawable(background);
      root.addView(titleView);
      
      // scroll & text view
      ScrollView scroll = new ScrollView(context);
      scroll.setBackgroundColor(Color.parseColor("#ffffff"));
      scroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 40), LayoutParams.WRAP_CONTENT));
      TextView textView = new TextView(context);
      textView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 40), LayoutParams.WRAP_CONTENT));
      textView.setBackgroundColor(Color.parseColor("#ffffff"));
      CampaignUtils.applyText(textView, message,
          StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
          ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"),
          null, 0, 0, null, false);
      textView.setGravity(Gravity.CENTER);
      textView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1.0f);
      textView.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20),
          DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20));
      // dpToPxFloat takes a fractional dp value such as 108.5. The message area is never drawn
      // shorter than that, even for a one-line message.
      textView.setMinimumHeight(DisplayUtils.dpToPxFloat(context, 108.5f));
      
      scroll.addView(textView);
      // Uses the same post-layout cap as the default card: 160 dp when wide, otherwise 230 dp,
      // kept at the compact card's width.
      scroll.post(new Runnable() {
        @Override
        public void run() {
          int tvHeight = DisplayUtils.dpToPx(context, wide ? 160 : 230);
          if(textView != null && textView.getHeight() >= tvHeight)
            scroll.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth-DisplayUtils.dpToPx(context, 40), tvHeight));
        }
      });
      root.addView(scroll);
      
      // accent line
      LinearLayout accentLine = new LinearLayout(context);
      accentLine.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 1)));
      accentLine.setOrientation(LinearLayout.HORIZONTAL);
      accentLine.setBackgroundColor(Color.parseColor("#ececec"));
      root.addView(accentLine);
      
      // button bar
      LinearLayout buttonBar = new LinearLayout(context);
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(
          screenWidth-DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPxFloat(context, 49.5f)));
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      buttonBar.setGravity(Gravity.CENTER);
      buttonBar.setBackgroundDrawable(buttonBarBackground);
      
      TextView fButton = new TextView(context);
      fButton.setGravity(Gravity.CENTER);
      // A lone button fills the whole bar in #6280e3. With two buttons, each gets width 0 and
      // weight 1 so they split the bar evenly; the first uses the muted #929292 and the second
      // #6280e3.
      if(buttonCount == 1) {
        fButton.setLayoutParams(new LinearLayout.LayoutParams(
                                  LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        CampaignUtils.applyText(fButton, firstButtonText, 14, Color.parseColor("#6280e3"), null,
            0, 1, TruncateAt.END, false);
      } else {
        fButton.setLayoutParams(new LinearLayout.LayoutParams(
                                  0, LayoutParams.MATCH_PARENT, 1));
        CampaignUtils.applyText(fButton, firstButtonText, 14, Color.parseColor("#929292"), null,
            0, 1, TruncateAt.END, false);
      }
      fButton.setOnClickListener(firstListener);
      
      TextView sButton = new TextView(context);
      sButton.setGravity(Gravity.CENTER);
      sButton.setLayoutParams(new LinearLayout.LayoutParams(
          0, LayoutParams.MATCH_PARENT, 1));
      CampaignUtils.applyText(sButton, secondButtonText, 14, Color.parseColor("#6280e3"), null,
          0, 1, TruncateAt.END, false);
      sButton.setOnClickListener(secondListener);
      
      if(buttonCount == 1) {
        buttonBar.addView(fButton);
      } else if(buttonCount == 2) {
        buttonBar.addView(fButton);
        buttonBar.addView(sButton);
      }
      
      root.addView(buttonBar);
      return root;
    }

    /**
     * Builds the bottom sheet used when mediaMode is 1. A full-window layer with bottom gravity
     * pins the white sheet to the bottom edge, and the sheet holds the message and a centered bar
     * of fixed-width buttons. The title is not shown in this layout.
     */
    private View buildBottomSheetView() {
      // root container(layer for margin)
      LinearLayout rootLayer = new LinearLayout(context);
      rootLayer.setOrientation(LinearLayout.VERTICAL);
      rootLayer.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      rootLayer.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
      int screenWidth = DisplayUtils.getScreenWidth();
      
      // main container
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      // Sheet width is 480 dp when wide. Otherwise it is 480 dp if the screen is at least 480 dp
      // wide, and full width if not. On a 360 dp phone a non-wide sheet spans the screen; on a 600
      // dp tablet it is 480 dp and centered by the layer's gravity.
      root.setLayoutParams(wide
        ? new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LayoutParams.WRAP_CONTENT)
        : screenWidth>=DisplayUtils.dpToPx(context, 480)
          ? new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LayoutParams.WRAP_CONTENT)
          : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      );
      // contentBackground rounds only the top corners, matching a sheet that touches the bottom of
      // the screen.
      root.setBackgroundDrawable(contentBackground);
      rootLayer.addView(root);
      
      // text view
      TextView textView = new TextView(context);
      LinearLayout.LayoutParams lp
        = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lp.bottomMargin = DisplayUtils.dpToPx(context, 25);
      textView.setLayoutParams(lp);
      textView.setGravity(Gravity.LEFT);
      CampaignUtils.applyText(textView, message, 15, Color.parseColor("#454545"), null,
          0, 0, TruncateAt.END, false);
      textView.setPadding(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 30), DisplayUtils.dpToPx(context, 25), 0);
      textView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1.0f);
      root.addView(textView);
      
      // button bar
      LinearLayout buttonBar = new LinearLayout(context);
      LinearLayout.LayoutParams buttonLp
        = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 40));
      buttonLp.bottomMargin = DisplayUtils.dpToPx(context, 15);
      buttonBar.setLayoutParams(buttonLp);
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      buttonBar.setGravity(Gravity.CENTER);
      
      TextView fButton = new TextView(context);
      fButton.setGravity(Gravity.CENTER);
      // A single button is 180 dp wide and uses the outlined negative state list with the primary
      // text list, which dims the text while pressed.
      if(buttonCount == 1) {
        fButton.setLayoutParams(new LinearLayout.LayoutParams(
                                  DisplayUtils.dpToPx(context, 180), LayoutParams.MATCH_PARENT));
        fButton.setOnClickListener(firstListener);
        buttonBar.addView(fButton);
        CampaignUtils.applyText(fButton, firstButtonText, 16, Color.parseColor("#3e3877"), null,
            0, 0, TruncateAt.END, false);
        fButton.setBackgroundDrawable(negativeButtonBackground);
        // setTextColor runs after applyText, so the state list replaces the single color that
        // applyText applied.
        fButton.setTextColor(primaryTextColors);
      } else {
        // Two buttons, 160 dp each with 10 dp between them. The first is negative-styled with the
        // primary text list, and the second is positive-styled with text that stays white when
        // pressed.
        LinearLayout.LayoutParams buttonLp1
          = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 160), LayoutParams.MATCH_PARENT);
        buttonLp1.rightMargin = DisplayUtils.dpToPx(context, 10);
        fButton.setLayoutParams(buttonLp1);
        fButton.setBackgroundDrawable(negativeButtonBackground);
        fButton.setOnClickListener(firstListener);
        CampaignUtils.applyText(fButton, firstButtonText, 16, Color.parseColor("#3e3877"), null,
            0, 0, TruncateAt.END, false);
        
        TextView sButton = new TextView(context);
        sButton.setGravity(Gravity.CENTER);
        sButton.setLayoutParams(new LinearLayout.LayoutParams(
                                  DisplayUtils.dpToPx(context, 160), LayoutParams.MATCH_PARENT));
        sButton.setOnClickListener(secondListener);
        sButton.setBackgroundDrawable(positiveButtonBackground);
        CampaignUtils.applyText(sButton, secondButtonText, 16, Color.parseColor("#ffffff"), null,
            0, 0, TruncateAt.END, false);
        
        fButton.setTextColor(primaryTextColors);
        sButton.setTextColor(secondaryTextColors);
        
        buttonBar.addView(fButton);
        buttonBar.addView(sButton);
      }
      
      root.addView(buttonBar);
      
      return rootLayer;
    }
    
    /**
     * initDrawables must run first because each builder reads the fields it fills. mediaMode then
     * chooses the layout, and any value other than 1 or 2 falls through to the default card.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initDrawables();
      View v = null;
      if(mediaMode == 1) {
        v = buildBottomSheetView();
      } else if(mediaMode == 2) {
        v = buildCompactView();
      } else {
        v = buildDefaultView();
      }
      setContentView(v);
    }
    
    /**
     * When the stored flag use_flag_show_When_locked_sp is true, the window gets
     * FLAG_SHOW_WHEN_LOCKED so it can appear over the lock screen. The flag is read as false when
     * it has never been stored.
     */
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
  }
  
  /**
   * A bottom-sheet list of strings with a radio circle in each row. Tapping a row marks it at once
   * and forwards the click to the caller. The choice lives in selectedIndex, which the inner
   * adapter reads while binding each row.
   */
  public static class SingleChoiceDialog extends Dialog {
    private Context context;
    private ArrayList<String> items;
    private SingleChoiceAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Index of the checked row, or -1 for none. Each row tap overwrites it, and the adapter
     * compares each position against it.
     */
    private int selectedIndex;
    private GradientDrawable background;
    private boolean isLandscapeMode;
    
    public SingleChoiceDialog(Context context, int theme,
        ArrayList<String> items, int selectedIndex,
        AdapterView.OnItemClickListener itemClickListener) {
      super(context, theme);
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      // The status bar is drawn white with dark icons to match the white sheet that rises from the
      // bottom.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      // Orientation is read once, at construction. It sets the sheet width in createView and the
      // title width cap in the adapter.
      isLandscapeMode = checkLandscape(context);
      
      // The sheet background is white with 15 dp rounded top corners only, because the sheet sits
      // flush with the bottom of the screen.
      background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      background.setShape(GradientDrawable.RECTANGLE);
      background.setCornerRadii(new float[] {
          DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15),
          DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15), 0, 0, 0, 0});
      background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      this.context = context;
      this.items = items;
      this.itemClickListener = itemClickListener;
      this.selectedIndex = selectedIndex;
    }
    
    /**
     * Builds a full-window layer that pins a padded white sheet, holding the list, to the bottom
     * edge. The sheet is 480 dp wide in landscape or on screens at least 480 dp wide, and full
     * width otherwise.
     */
    private View createView() {
      // root layer for landscape and bottom margin
      LinearLayout rootLayer = new LinearLayout(context);
      rootLayer.setOrientation(LinearLayout.VERTICAL);
      rootLayer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      rootLayer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      int screenWidth = DisplayUtils.getScreenWidth();
      
      // root
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(isLandscapeMode
          ? new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LayoutParams.WRAP_CONTENT)
          : screenWidth>=DisplayUtils.dpToPx(context, 480)
              ? new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 480), LayoutParams.WRAP_CONTENT)
              : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.BOTTOM);
      root.setPadding(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 30),
          DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 30));
      root.setBackgroundDrawable(background);
      rootLayer.addView(root);
      
      // list
      ListView listView = new ListView(context);
      listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      adapter = new SingleChoiceAdapter(context, items);
      listView.setAdapter(adapter);
      listView.setDividerHeight(0);
      listView.setVerticalScrollBarEnabled(false);
      // A transparent selector removes the default tap highlight, so the radio circle and the
      // title color alone show the choice.
      listView.setSelector(new ColorDrawable(0));
      
      // After layout, caps the list at 90% of the screen height minus 60 dp, so a long list
      // scrolls instead of running off screen. For example, a 2000 px tall screen at density 3
      // gives 1800 − 180 = 1620 px.
      listView.post(new Runnable() {
          @Override
          public void run() {
            int frameHeight = (int)(DisplayUtils.getScreenHeight()*0.9)-DisplayUtils.dpToPx(context, 60);
            if(listView != null && listView.getHeight() >= frameHeight)
              listView.setLayoutParams(new LinearLayout.LayoutParams(
                  LayoutParams.MATCH_PARENT, frameHeight));
          }
      });
      
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // selectedIndex is updated before the caller's listener runs. notifyDataSetInvalidated
            // then rebinds every visible row, so the old radio clears and the new one fills.
            if(adapter != null) {
              selectedIndex = position;
              adapter.notifyDataSetInvalidated();
            }
            if(itemClickListener != null)
              itemClickListener.onItemClick(a, v, position, id);
          }
      });
      // Scrolls so the chosen row is visible. Index 0 is already at the top and -1 means no
      // choice, so both are skipped.
      if(selectedIndex > 0) listView.setSelection(selectedIndex);
      
      root.addView(listView);
      
      return rootLayer;
    }
    
    /**
     * Precondition: context must be an Activity, because the cast throws ClassCastException
     * otherwise. A null configuration counts as portrait.
     */
    private boolean checkLandscape(Context context) {
      Activity act = (Activity) context;
      Configuration config = act.getResources().getConfiguration();
      return config==null ? false : config.orientation==Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(createView());
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
    
    /**
     * Adapter over the dialog's strings. As an inner class it reads the dialog's selectedIndex and
     * isLandscapeMode directly. getItem returns null and getItemId returns 0, so click handlers
     * have to rely on position alone.
     */
    public class SingleChoiceAdapter extends BaseAdapter {
      private Context context;
      private List<String> items;
      
      public SingleChoiceAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.items = itemList;
      }
  
      @Override
      public int getCount() {
        // A null list gives an empty list view instead of an exception.
        return items==null ? 0 : items.size();
      }
  
      @Override
      public Object getItem(int arg0) { return null; }
  
      @Override
      public long getItemId(int arg0) { return 0; }
  
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LinearLayout root = null;
        TextView title = null;
        RadioCircleView radio = null;
        
        // A new row is built only when there is no view to recycle. Recycled rows find their title
        // and radio again through the ids 0 and 1 set below, so those ids must stay unique within
        // a row.
        if(convertView == null) {
          root = new LinearLayout(context);
          root.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 45)));
          root.setGravity(Gravity.CENTER);
          
          RadioCircleView pusher = null;
          
          // title
          title = new TextView(context);
          LinearLayout.LayoutParams titleLp
            = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
          titleLp.leftMargin = DisplayUtils.dpToPx(context, 10);
          titleLp.rightMargin = DisplayUtils.dpToPx(context, 10);
          title.setLayoutParams(titleLp);
          // The title is capped so that radio, title and invisible twin fit side by side. On a 360
          // dp portrait screen the padded sheet leaves 310 dp, which is exactly 254 + 2 × 18 + 2 ×
          // 10.
          title.setMaxWidth(isLandscapeMode ? DisplayUtils.dpToPx(context,430) : DisplayUtils.dpToPx(context,254));
          title.setGravity(Gravity.CENTER);
          title.setId(0);// tag ID for convert view
          
          // radio
          radio = new RadioCircleView(context);
          LinearLayout.LayoutParams radioLp
            = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 18), DisplayUtils.dpToPx(context, 18));
          radio.setLayoutParams(radioLp);
          radio.setId(1);// tag ID for convert view
          // invisible twin of the radio keeps the title centered
          pusher = new RadioCircleView(context);
          pusher.setLayoutParams(radioLp);
          pusher.setVisibility(View.INVISIBLE);
          
          root.addView(radio);
          root.addView(title);
          root.addView(pusher);
          v = root;
        } else {
          root = (LinearLayout) v;
          title = (TextView) root.findViewById(0);
          radio = (RadioCircleView) root.findViewById(1);
        }
  
        // applyText resets the text to black on every bind. A recycled row that was highlighted
        // before therefore loses the accent color unless it is still the selected row.
        CampaignUtils.applyText(title, items.get(position), 17, Color.parseColor("#000000"), null,
                          0, 1, TruncateAt.END, false);
        
        // With -1 every radio is cleared. Otherwise only the row at selectedIndex is checked, and
        // its title gets the accent color.
        if(selectedIndex==-1 || selectedIndex!=position) {
          radio.setChecked(false);
        } else {
          radio.setChecked(true);
          title.setTextColor(Color.parseColor("#3a3294"));
        }
        
        return v;
      }
    }
    
  }
  
  /**
   * A centered 300 dp list with a radio dot at the right of each row. A tap updates the dots at
   * once and forwards the click to the caller. Unlike the other list dialogs, a selectedIndex of
   * -1 still shows the first row as checked.
   */
  public static class RadioListDialog extends Dialog {
    
    private Context context;
    private ArrayList<String> items;
    private AdapterView.OnItemClickListener itemClickListener;
    private RadioListAdapter adapter;
    /**
     * Index of the checked row. Row taps overwrite it, and the adapter treats -1 as the first row.
     */
    private int selectedIndex;
    private GradientDrawable background;
    
    // visibleTitle is not used
    public RadioListDialog(Context context, int theme,
        ArrayList<String> items, int selectedIndex, boolean visibleTitle,
        AdapterView.OnItemClickListener itemClickListener) {
      super(context, theme);
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.items = items;
      this.itemClickListener = itemClickListener;
      this.selectedIndex = selectedIndex;
      
      background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      background.setShape(GradientDrawable.RECTANGLE);
      // All four corners are rounded at 6 dp because the list is the whole dialog, with no title
      // or button bar above or below it.
      background.setCornerRadius(DisplayUtils.dpToPx(context, 6));
      background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }
    
    private View createView() {
      // root
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new AbsListView.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.CENTER);
      
      // list
      ListView listView = new ListView(context);
      listView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      adapter = new RadioListAdapter(context, items);
      listView.setAdapter(adapter);
      // Dividers use the configured list divider color. setDividerHeight takes pixels, not dp, so
      // they stay 1 px thick at any density.
      listView.setDivider(new ColorDrawable(StyleManager.getInstance().getInt("COMMON_LIST_DIALOG_DIVIDER_COLOR")));
      listView.setDividerHeight(1);
      listView.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 6),
          DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 6));
      listView.setBackgroundDrawable(background);
      listView.setVerticalScrollBarEnabled(false);
      listView.setSelector(new ColorDrawable(0));
      
      // Once the list's laid-out height reaches 215 dp, it is fixed at 215 dp so longer lists
      // scroll.
      listView.post(new Runnable() {
          @Override
          public void run() {
            if(listView != null && listView.getHeight() >= DisplayUtils.dpToPx(context, 215))
              listView.setLayoutParams(new LinearLayout.LayoutParams(
                  DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 215)));
          }
      });
      
      // Records the tap and redraws the rows before calling the caller's listener, so the dot has
      // already moved when the caller reacts.
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            if(adapter != null) {
              selectedIndex = position;
              adapter.notifyDataSetInvalidated();
            }
            if(itemClickListener != null)
              itemClickListener.onItemClick(a, v, position, id);
          }
      });
      if(selectedIndex > 0) listView.setSelection(selectedIndex);
      
      root.addView(listView);
      
      return root;
    }
    
    /**
     * Rows are 40 dp tall. The title takes the remaining width through weight 1, and a 16 dp radio
     * dot sits at the end, padded 3 dp on each side.
     */
    public class RadioListAdapter extends BaseAdapter {
      private Context context;
      private List<String> items;
      
      public RadioListAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.items = itemList;
      }
  
      @Override
      public int getCount() {
        return items==null ? 0 : items.size();
      }
  
      @Override
      public Object getItem(int arg0) { return null; }
  
      @Override
      public long getItemId(int arg0) { return 0; }
  
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LinearLayout root = null;
        TextView tv = null;
        RadioDot dot = null;
        
        if(convertView == null) {
          root = new LinearLayout(context);
          root.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 40)));
          root.setGravity(Gravity.CENTER_VERTICAL);
          
          // title
          tv = new TextView(context);
          LinearLayout.LayoutParams tlp
            = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,  1);
          tlp.rightMargin = DisplayUtils.dpToPx(context, 20);
          tv.setLayoutParams(tlp);
          tv.setGravity(Gravity.CENTER_VERTICAL);
          tv.setId(0);// tag ID for convert view
          
          // radio dot
          dot = new RadioDot(context);
          dot.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16)));
          dot.setPadding(DisplayUtils.dpToPx(context, 3), DisplayUtils.dpToPx(context, 3),
              DisplayUtils.dpToPx(context, 3), DisplayUtils.dpToPx(context, 3));
          dot.setId(1);// tag ID for convert view
          
          root.addView(tv);
          root.addView(dot);
          v = root;
        } else {
          root = (LinearLayout) v;
          tv = (TextView) root.findViewById(0);
          dot = (RadioDot) root.findViewById(1);
        }
        
        // The title's size and color are read from the list style keys on every bind, so recycled
        // rows are always restyled.
        CampaignUtils.applyText(tv, items.get(position),
                  StyleManager.getInstance().getInt("COMMON_LIST_DIALOG_TITLE_TEXT_SIZE_DP"),
                  ColorResolver.getColor("COMMON_LIST_DIALOG_TITLE_TEXT_COLOR"),
                  null, 0, 1, TruncateAt.END, false);
        
        // without a selection the first item is shown as checked
        boolean isChecked = false;
        // Example: selectedIndex -1 checks row 0, and selectedIndex 3 checks only row 3.
        if(selectedIndex == -1)
          isChecked = position==0;
        else
          isChecked = selectedIndex==position;
        
        if(isChecked) {
          dot.setChecked(true);
        } else {
          dot.setChecked(false);
        }
        
        return v;
      }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(createView());
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
    
  }
  
  /**
   * A list with cancel and confirm buttons. Tapping a row only marks it. The caller's listener
   * runs when confirm is pressed and receives the marked index, a null AdapterView and id 0.
   * Cancel only dismisses the dialog.
   */
  public static class ChoiceListDialog extends Dialog {
    private Context context;
    private ArrayList<String> items;
    private ChoiceItemAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * The marked row index, or -1 for none. It reaches the caller only through the confirm button.
     */
    private int selectedIndex;
    private AppConfig commonHelper;
    private GradientDrawable listBackground;
    private GradientDrawable buttonBarBackground;
    /**
     * Kept as a field so the row click handler can restore the button's full opacity.
     */
    private TextView confirmButton;
    private GradientDrawable confirmBackground;
    private GradientDrawable cancelBackground;
    
    public ChoiceListDialog(Context context, int theme,
        ArrayList<String> items, int selectedIndex,
        AdapterView.OnItemClickListener itemClickListener) {
      super(context, theme);
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.items = items;
      this.itemClickListener = itemClickListener;
      this.selectedIndex = selectedIndex;
      // The cancel and confirm labels are read from this config's fields in createView.
      commonHelper = AppConfig.getInstance();
    
      int drawableCornerRound = DisplayUtils.dpToPx(context, 8);
      
      listBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      listBackground.setShape(GradientDrawable.RECTANGLE);
      listBackground.setCornerRadii(new float[] {drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound, 0, 0, 0, 0});
      listBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      buttonBarBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      buttonBarBackground.setShape(GradientDrawable.RECTANGLE);
      buttonBarBackground.setCornerRadii(new float[] {0, 0, 0, 0, drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound});
      buttonBarBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      // Confirm uses a fixed two-color vertical gradient instead of a style key. Cancel below
      // copies the outlined negative style of the message dialog.
      confirmBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xff455bbb, 0xff632185});
      confirmBackground.setShape(GradientDrawable.RECTANGLE);
      confirmBackground.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      confirmBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      cancelBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
              new int[] {
                  StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                  StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
      cancelBackground.setShape(GradientDrawable.RECTANGLE);
      cancelBackground.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      cancelBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      cancelBackground.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
    }
    
    /**
     * Builds a card as wide as the screen minus 80 dp, placed 168 dp below the top. The list
     * rounds only its top corners and the button bar only its bottom ones, so the two join as one
     * card.
     */
    private View createView() {
      int screenWidth = DisplayUtils.getScreenWidth();
      // root
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 80), LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
      
      // list with margin adjustment
      ListView listView = new ListView(context);
      LinearLayout.LayoutParams llp
        = new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 80), LayoutParams.WRAP_CONTENT);
      llp.topMargin = DisplayUtils.dpToPx(context, 168);
      listView.setLayoutParams(llp);
      adapter = new ChoiceItemAdapter(context, items);
      listView.setAdapter(adapter);
      listView.setDivider(new ColorDrawable(0xffececec));
      listView.setDividerHeight(DisplayUtils.dpToPx(context, 1));
      listView.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), 0);
      listView.setBackgroundDrawable(listBackground);
      listView.setVerticalScrollBarEnabled(false);
      listView.setSelector(new ColorDrawable(0));
      
      // Caps the list at 90% of the screen height minus 120 dp, which leaves room for the button
      // bar. For example, 1800 − 360 = 1440 px on a 2000 px screen at density 3.
      listView.post(new Runnable() {
        @Override
        public void run() {
          int frameHeight = (int)(DisplayUtils.getScreenHeight()*0.9)-DisplayUtils.dpToPx(context, 120);
          if(listView != null && listView.getHeight() >= frameHeight)
            listView.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth-DisplayUtils.dpToPx(context, 80), frameHeight));
        }
      });
      
      // Row taps only record the choice and redraw the radios; the caller hears nothing until
      // confirm. confirmButton is assigned later in createView, but clicks can only arrive after
      // the view is built, so the field is set by then.
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position,
            long id) {
          confirmButton.setAlpha(1.0f);
          if(adapter != null) {
            selectedIndex = position;
            adapter.notifyDataSetInvalidated();
          }
        }
      });
      if(selectedIndex > 0) listView.setSelection(selectedIndex);
      root.addView(listView);
      
      // button bar
      LinearLayout buttonBar = new LinearLayout(context);
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-DisplayUtils.dpToPx(context, 80), DisplayUtils.dpToPx(context, 56)));
      buttonBar.setGravity(Gravity.CENTER);
      buttonBar.setBackgroundDrawable(buttonBarBackground);
      
      // cancel button
      TextView cancelButton = new TextView(context);
      cancelButton.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams clp
        = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 110), DisplayUtils.dpToPx(context, 32));
      clp.leftMargin = DisplayUtils.dpToPx(context, 20);
      clp.rightMargin = DisplayUtils.dpToPx(context, 20);
      cancelButton.setLayoutParams(clp);
      
      cancelButton.setBackgroundDrawable(cancelBackground);
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) { dismiss(); }
      });
      // Cancel only dismisses the dialog, and no callback reaches the caller.
      CampaignUtils.applyText(cancelButton, commonHelper.cancelLabel, 12, Color.parseColor("#929292"), null,
                        0, 0, TruncateAt.END, false);
      
      // confirm button
      confirmButton = new TextView(context);
      confirmButton.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams odlp
        = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 110), DisplayUtils.dpToPx(context, 32));
      odlp.rightMargin = DisplayUtils.dpToPx(context, 20);
      confirmButton.setLayoutParams(odlp);
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The AdapterView argument is null here, so the listener has to work from the position,
          // which is the marked index.
          if(itemClickListener != null)
            itemClickListener.onItemClick(null, v, selectedIndex, 0);
        }
      });
      
      confirmButton.setBackgroundDrawable(confirmBackground);
      // Starts at 30% opacity when nothing is marked, and the first row tap restores full opacity.
      // The alpha change is visual only: the click listener stays attached either way.
      if(selectedIndex==-1)
        confirmButton.setAlpha(0.3f);
      CampaignUtils.applyText(confirmButton, commonHelper.confirmLabel, 12, Color.parseColor("#ffffff"), null,
                        0, 0, TruncateAt.END, false);
      buttonBar.addView(cancelButton);
      buttonBar.addView(confirmButton);
      
      root.addView(buttonBar);
      return root;
    }
    
    /**
     * Rows are 52 dp tall, with the radio on the left, 12 dp before the title and 37 dp after it.
     */
    public class ChoiceItemAdapter extends BaseAdapter {
      private Context context;
      private List<String> items;
      
      public ChoiceItemAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.items = itemList;
      }
  
      @Override
      public int getCount() {
        return items==null ? 0 : items.size();
      }
  
      @Override
      public Object getItem(int arg0) { return null; }
  
      @Override
      public long getItemId(int arg0) { return 0; }
  
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LinearLayout root = null;
        TextView tv = null;
        RadioItemView rb = null;
        
        if(convertView == null) {
          root = new LinearLayout(context);
          root.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 52)));
          root.setGravity(Gravity.CENTER_VERTICAL);
          
          // title
          tv = new TextView(context);
          LinearLayout.LayoutParams tlp
            = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,  1);
          tlp.leftMargin = DisplayUtils.dpToPx(context, 12);
          tlp.rightMargin = DisplayUtils.dpToPx(context, 37);
          tv.setLayoutParams(tlp);
          tv.setGravity(Gravity.CENTER_VERTICAL);
          tv.setId(0);// tag ID for convert view
          
          // radio
          rb = new RadioItemView(context);
          rb.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20)));
          rb.setId(1);// tag ID for convert view
          
          root.addView(rb);
          root.addView(tv);
          v = root;
        } else {
          root = (LinearLayout) v;
          tv = (TextView) root.findViewById(0);
          rb = (RadioItemView) root.findViewById(1);
        }
  
        CampaignUtils.applyText(tv, items.get(position), 12, Color.parseColor("#2a2a2a"), null,
                          0, 1, TruncateAt.END, false);
        
        // Unlike RadioListAdapter, -1 leaves every radio unchecked.
        if(selectedIndex!=-1 && selectedIndex==position)
          rb.setChecked(true);
        else
          rb.setChecked(false);
        
        return v;
      }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(createView());
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
  }
  
  /**
   * A consent dialog with a title, then either a custom message or the structured privacy text
   * from AppConfig, then a check box row, then negative and positive buttons. The positive
   * listener receives the check box view instead of the button, so it can read isSelected to learn
   * whether consent was ticked.
   */
  public static class AgreementDialog extends Dialog {
    private Context context;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private String negativeText;
    private int gravity = -1;
    private String title;
    private String message;
    private GradientDrawable background;
    private GradientDrawable buttonBarBackground;
    private StateListDrawable positiveButtonBackground;
    private StateListDrawable negativeButtonBackground;
    private ColorStateList buttonTextColors;
    /**
     * Chooses the smaller scroll caps: 160 dp instead of 230 dp for custom text, and 140 dp
     * instead of 330 dp for the structured text.
     */
    private boolean isCompact;
    /**
     * Created in createView and passed to the positive listener as the clicked view.
     */
    private AgreeCheckBox checkBox;
    private AppConfig commonHelper;
    
    public static boolean isCompact(AgreementDialog targetDialog)
    {
    	return targetDialog.isCompact;
    }
    
    /**
     * A static overload that takes the dialog. It is separate from Dialog's instance getContext()
     * and returns the context given to the constructor.
     */
    public static Context getContext(AgreementDialog targetDialog)
    {
    	return targetDialog.context;
    }
    
    /**
     * Returns null until onCreate has run createView.
     */
    public static AgreeCheckBox getCheckBox(AgreementDialog targetDialog)
    {
    	return targetDialog.checkBox;
    }
    
    public static View.OnClickListener getPositiveListener (AgreementDialog targetDialog)
    {
    	return targetDialog.positiveListener;
    }
    
    public AgreementDialog(Context context, int theme, String title, String message, int gravity,
        String negativeText, View.OnClickListener negativeListener,
        String positiveText, View.OnClickListener positiveListener,
        boolean isCompact) {
      super(context, theme);
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.negativeListener = negativeListener;
      this.positiveListener = positiveListener;
      this.title = title;
      this.message = message;
      this.gravity = gravity;
      this.negativeText = negativeText;
      this.positiveText = positiveText;
      this.isCompact = isCompact;
    }
    
    /**
     * Builds the 300 dp card from top to bottom: title, the material divider when enabled, body,
     * check row, and button bar. A non-empty PRIVACY_POLICE_DIALOG_CUSTOM_TEXT becomes the body as
     * one scrolling text. Otherwise the three privacy sections from AppConfig are shown.
     */
    private View createView() {
      boolean useMaterialStyle = StyleManager.getInstance().getBoolean("USE_MATERIAL_STYLE_COMMON_DIALOG");
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.CENTER);
      
      // title view
      TextView titleView = new TextView(context);
      if(!useMaterialStyle) {
        titleView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.CENTER);
        CampaignUtils.applyText(titleView, title,
            StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
            null, 0, 0, TruncateAt.END, false);
        titleView.setPadding(DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 18),
            DisplayUtils.dpToPx(context, 45), DisplayUtils.dpToPx(context, 13));
        titleView.setLineSpacing(DisplayUtils.dpToPx(context, 5), 1.0f);
      } else {
        titleView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 54)));
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        CampaignUtils.applyText(titleView, title,
            StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
            null, 0, 0, TruncateAt.END, false);
        titleView.setPadding(DisplayUtils.dpToPx(context, 15), 0, DisplayUtils.dpToPx(context, 15), 0);
      }
      titleView.setBackgroundDrawable(background);
      root.addView(titleView);
      
      if(useMaterialStyle) {
        int lockScreenPadding = StyleManager.getInstance().getInt("DIALOG_DIVIDER_LR_PADDING");
        
        LinearLayout titleDividerLayout = new LinearLayout(context);
        titleDividerLayout.setOrientation(LinearLayout.VERTICAL);
        titleDividerLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 1)));
        titleDividerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
  
        ImageView titleDivider = new ImageView(context);
        
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300)
            - DisplayUtils.dpToPx(context, lockScreenPadding*2), DisplayUtils.dpToPx(context, 1));
        param.gravity = Gravity.CENTER;
        titleDivider.setLayoutParams(param);
        titleDivider.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR")));
        
        titleDividerLayout.addView(titleDivider);
        root.addView(titleDividerLayout);
      }
      
      String parsedString = StyleManager.getInstance().getString("PRIVACY_POLICE_DIALOG_CUSTOM_TEXT");
      
      // a configured custom text replaces the message
      if(parsedString != null && parsedString.length() > 0) {
        this.message = parsedString;
      }
    
      // Custom-text path. It uses the same cap rule as the message dialog's default card, with
      // isCompact choosing 160 dp and otherwise 230 dp.
      if(parsedString != null && parsedString.length() > 0) {
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.parseColor("#ffffff"));
        scroll.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        
        // text message
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        
        if(!useMaterialStyle) {
          CampaignUtils.applyText(textView, message,
              StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
              ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"), 
              null, 0, 0, null, false);  
          if(this.gravity != -1)
            textView.setGravity(this.gravity);
          
          textView.setLineSpacing(DisplayUtils.dpToPx(context, 6), 1.0f);
          textView.setPadding(DisplayUtils.dpToPx(context, 28), DisplayUtils.dpToPx(context, 21),
              DisplayUtils.dpToPx(context, 28), DisplayUtils.dpToPx(context, 15));
        } else {
          CampaignUtils.applyText(textView, message,
              StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
              ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"),
              null, 0, 0, null, false);  
          textView.setGravity(Gravity.LEFT);
          textView.setPadding(DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 20),
              DisplayUtils.dpToPx(context, 15), 0);
        }
        
        scroll.addView(textView);
        scroll.post(new Runnable() {
          @Override
          public void run() {
            int tvHeight = DisplayUtils.dpToPx(context, isCompact ? 160 : 230);
            if(textView != null && textView.getHeight() >= tvHeight)
              scroll.setLayoutParams(new LinearLayout.LayoutParams(
                  DisplayUtils.dpToPx(context, 300), tvHeight));
          }
        });
        
        root.addView(scroll);
      } else {
        // Structured path: a main title, then three sub-title and body pairs inside a colored
        // panel inset 15 dp on each side, all in one scroll view.
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.parseColor("#ffffff"));
        scroll.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        root.addView(scroll);
        
        LinearLayout scrollLayout = new LinearLayout(context);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        scrollLayout.setGravity(Gravity.CENTER);
        scroll.addView(scrollLayout);
        
        TextView translatePolicyTitle = new TextView(context);
        translatePolicyTitle.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        
        translatePolicyTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        translatePolicyTitle.setPadding(DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15),
            DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 15));
        
        CampaignUtils.applyText(translatePolicyTitle, commonHelper.privacyMainTitle,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_MAIN_TITLE_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_MAIN_TITLE_TEXT_COLOR"),
            null, 0, 0, null, false);  
        scrollLayout.addView(translatePolicyTitle);
        
        // layout for border
        FrameLayout translatePolicyDescFrame = new FrameLayout(context);
        translatePolicyDescFrame.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), LayoutParams.WRAP_CONTENT));
        translatePolicyDescFrame.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollLayout.addView(translatePolicyDescFrame);
        
        // layout for padding description
        LinearLayout translatePolicyDescLayout = new LinearLayout(context);
        int layoutPadding = StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_PADDING");
        translatePolicyDescLayout.setBackgroundColor(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_BACKGROUND_COLOR"));
        
        // The panel is 300 − 30 dp wide, so with 15 dp left and right margins it fits the 300 dp
        // frame exactly.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 300)
            - DisplayUtils.dpToPx(context, 30), LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dpToPx(context, 15);
        params.rightMargin = DisplayUtils.dpToPx(context, 15);
        
        translatePolicyDescLayout.setLayoutParams(params);
        
        translatePolicyDescLayout.setPadding(
            DisplayUtils.dpToPx(context, layoutPadding),
            DisplayUtils.dpToPx(context, layoutPadding),
            DisplayUtils.dpToPx(context, layoutPadding),
            DisplayUtils.dpToPx(context, layoutPadding));
        translatePolicyDescLayout.setOrientation(LinearLayout.VERTICAL);
        translatePolicyDescFrame.addView(translatePolicyDescLayout);
        
        TextView translatePolicySubTitle = new TextView(context);
        translatePolicySubTitle.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        CampaignUtils.applyText(translatePolicySubTitle, commonHelper.privacySubTitleFirst,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        translatePolicyDescLayout.addView(translatePolicySubTitle);
        
        TextView translatePolicyDesc = new TextView(context); 
        // The description starts one line tall: the configured text size plus 4 dp, for example 16
        // dp for size 12. The posted check below switches it to WRAP_CONTENT when the text wraps.
        translatePolicyDesc.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(context, StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP") + 4)));
        
        String textDescString = commonHelper.privacyBody;
        // The alternate body replaces the default one when LanguageHelper reports English.
        if(LanguageHelper.getInstance(context).useEnglish()) textDescString = commonHelper.privacyBodyAlt;
        
        CampaignUtils.applyText(translatePolicyDesc, textDescString,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        translatePolicyDesc.setPadding(0, DisplayUtils.dpToPx(context, 2), 0, 0);
        // a multi-line description drops its single-line height
        translatePolicyDesc.post(new Runnable() {
          @Override
          public void run() {
            if (translatePolicyDesc.getLineCount() > 1) translatePolicyDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
          }
        });
        translatePolicyDescLayout.addView(translatePolicyDesc);
        
        TextView translateDataMigrationTitle = new TextView(context);
        translateDataMigrationTitle.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        translateDataMigrationTitle.setPadding(0, DisplayUtils.dpToPx(context, 15), 0, 0);
        CampaignUtils.applyText(translateDataMigrationTitle, commonHelper.privacySubTitleSecond,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        translatePolicyDescLayout.addView(translateDataMigrationTitle);
        
        TextView translateDataMigrationDesc = new TextView(context); 
        translateDataMigrationDesc.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        translateDataMigrationDesc.setPadding(0, DisplayUtils.dpToPx(context, 2), 0, 0);
        
        CampaignUtils.applyText(translateDataMigrationDesc, commonHelper.privacyBodySecond,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        translatePolicyDescLayout.addView(translateDataMigrationDesc);
        
        TextView personalDataHandleTitle = new TextView(context);
        personalDataHandleTitle.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        personalDataHandleTitle.setPadding(0, DisplayUtils.dpToPx(context, 15), 0, 0);
        CampaignUtils.applyText(personalDataHandleTitle, commonHelper.privacySubTitleThird,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
            null, 0, 0, null, false);
        
        translatePolicyDescLayout.addView(personalDataHandleTitle);
        
        TextView personalDataHandleDesc = new TextView(context); 
        personalDataHandleDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        personalDataHandleDesc.setPadding(0, DisplayUtils.dpToPx(context, 2), 0, 0);
        
        CampaignUtils.applyText(personalDataHandleDesc, commonHelper.privacyBodyThird,
            StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
            ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
            null, 0, 0, null, false);
        translatePolicyDescLayout.addView(personalDataHandleDesc);

        // Caps the scroll view when the whole section column reaches 140 dp (compact) or 330 dp.
        // It measures scrollLayout instead of a single text view because several views share the
        // scroll.
        scroll.post(new Runnable() {
          @Override
          public void run() {
            int tvHeight = DisplayUtils.dpToPx(context, isCompact ? 140 : 330);
            if(scrollLayout != null && scrollLayout.getHeight() >= tvHeight)
              scroll.setLayoutParams(new LinearLayout.LayoutParams(
                  DisplayUtils.dpToPx(context, 300), tvHeight));
          }
        });
      }
      
      // check layout
      LinearLayout checkLayout = new LinearLayout(context);
      checkLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 58)));
      checkLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
      checkLayout.setOrientation(LinearLayout.HORIZONTAL);
      checkLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      
      // check box
      checkBox = new AgreeCheckBox(context);
      APSize checkBoxSize = StyleManager.getInstance().getSize("PRIVACY_POLICE_DIALOG_CHECKBOX_SIZE");
      LinearLayout.LayoutParams nclp
        = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, checkBoxSize.getWidth()), DisplayUtils.dpToPx(context, checkBoxSize.getHeight()));
      nclp.rightMargin = DisplayUtils.dpToPx(context,4);
      nclp.leftMargin = DisplayUtils.dpToPx(context,15);
      nclp.gravity = Gravity.CENTER;
      checkBox.setLayoutParams(nclp);
      checkBox.setSelected(false);
      
      // The box toggles its own selected state, and the row listener below toggles it too. A tap
      // on the box is consumed by the box itself, so it does not also reach the row and toggle
      // twice.
      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(checkBox != null) checkBox.setSelected(!checkBox.isSelected());
        }
      });
      
      TextView noClocationLabel = new TextView(context);
      LinearLayout.LayoutParams nlp
        = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      nlp.gravity = Gravity.CENTER;
      nlp.rightMargin = DisplayUtils.dpToPx(context,15);
      noClocationLabel.setLayoutParams(nlp);
      noClocationLabel.setIncludeFontPadding(false);
      noClocationLabel.setGravity(Gravity.CENTER_VERTICAL);
      
      CampaignUtils.applyText(noClocationLabel, commonHelper.privacyAgreeLabel,
          StyleManager.getInstance().getInt("COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP"),
          ColorResolver.getColor("COMMON_DIALOG_MESSAGE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      // tapping anywhere on the row toggles the check box
      checkLayout.setOnClickListener(new View.OnClickListener() {
        // Lets a tap on the label or on empty space in the row change the consent box as well.
        @Override
        public void onClick(View v) {
          if(checkBox != null) checkBox.setSelected(!checkBox.isSelected());
        }
      });
      checkLayout.addView(checkBox);
      checkLayout.addView(noClocationLabel);
      
      root.addView(checkLayout);
      
      // button bar
      APSize positiveSize = StyleManager.getInstance().getSize("COMMON_DIALOG_POSITIVE_BTN_SIZE");
      APSize negativeSize = StyleManager.getInstance().getSize("COMMON_DIALOG_NEGATIVE_BTN_SIZE");
      LinearLayout buttonBar = new LinearLayout(context);
      // The bar height is 30 dp plus the positive button height.
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 30 + positiveSize.getHeight())));
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      
      if(!useMaterialStyle)
        buttonBar.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
      else
        buttonBar.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
      
      buttonBar.setBackgroundDrawable(buttonBarBackground);
      
      TextView nButton = new TextView(context);
      nButton.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams lp
        = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, negativeSize.getWidth()), DisplayUtils.dpToPx(context, negativeSize.getHeight()));

      if(!useMaterialStyle) {
        lp.rightMargin = DisplayUtils.dpToPx(context, 10);
        nButton.setLayoutParams(lp);
        CampaignUtils.applyText(nButton, negativeText, 
            StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR"),
            null, 0, 1, TruncateAt.END, false);
        nButton.setBackgroundDrawable(negativeButtonBackground);
      } else {
        lp.rightMargin = DisplayUtils.dpToPx(context, 8);
        nButton.setLayoutParams(lp);
        CampaignUtils.applyText(nButton, negativeText, 
            StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP"),
            ColorResolver.getColor("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"),
            null, 0, 1, TruncateAt.END, false);
        nButton.setTextColor(buttonTextColors);
      }
      // The negative listener is attached directly, so it receives the negative button itself, not
      // the check box.
      nButton.setOnClickListener(negativeListener);
      
      // agree button
      TextView pButton = new TextView(context);
      pButton.setGravity(Gravity.CENTER);
       
      if(!useMaterialStyle) {
        pButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), 
            DisplayUtils.dpToPx(context, positiveSize.getHeight())));
        CampaignUtils.applyText(pButton, positiveText,
            StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
            ColorResolver.getColor("COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR"),
            null, 0, 1, TruncateAt.END, false);
        pButton.setBackgroundDrawable(positiveButtonBackground);
      } else {
        // agree button text color, when one is configured
        if(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR") != -100) {
          CampaignUtils.applyText(pButton, positiveText,
              StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
              ColorResolver.getColor("PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR"),
              null, 0, 1, TruncateAt.END, false);
        } else {
          CampaignUtils.applyText(pButton, positiveText,
              StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
              ColorResolver.getColor("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"),
              null, 0, 1, TruncateAt.END, false);
          pButton.setTextColor(buttonTextColors);
        }

        // agree button background, when a color is configured
        if(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR") != -100) pButton.setBackgroundDrawable(positiveButtonBackground);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), DisplayUtils.dpToPx(context, positiveSize.getHeight()));
        params.rightMargin = DisplayUtils.dpToPx(context, 15);
        pButton.setLayoutParams(params);
      }

      // This wrapper passes the check box as the clicked view, so the listener can read the
      // consent state. A null positive listener makes the button do nothing.
      pButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(positiveListener != null) 
            positiveListener.onClick(checkBox);
        }
      });

      buttonBar.addView(nButton);
      buttonBar.addView(pButton);
      root.addView(buttonBar);
      return root;
    }
    
    /**
     * Loads AppConfig, whose privacy texts and labels createView reads, and builds the
     * backgrounds, state lists and text colors that createView reads. onCreate must call it before
     * createView.
     */
    private void initDrawables() {
      commonHelper = AppConfig.getInstance();
      commonHelper.load();
      boolean useMaterialStyle = StyleManager.getInstance().getBoolean("USE_MATERIAL_STYLE_COMMON_DIALOG");
      
      int drawableCornerRound = AppUtils.getResDimen("COMMON_DIALOG_CORNER_ROUND_DP", context);
      
      if(useMaterialStyle) {//material style
        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      } else {//plasma style
        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfff1f3f5, 0xfff1f3f5});
      }
      background.setShape(GradientDrawable.RECTANGLE);
      background.setCornerRadii(new float[] {drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound, 
          0, 0, 0, 0});
      background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      buttonBarBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      buttonBarBackground.setShape(GradientDrawable.RECTANGLE);
      buttonBarBackground.setCornerRadii(new float[] {0, 0, 0, 0, 
          drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound});
      buttonBarBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      int positiveButtonBackgroundColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");
      
      // a configured agree button color replaces the positive button color
      if(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR") != -100) positiveButtonBackgroundColor = StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR");
      
      // A configured agree color (anything other than -100) replaces the positive fill for both
      // the normal and the pressed copy. The pressed copy uses alpha 125 of 255.
      GradientDrawable positiveButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
      positiveButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
      positiveButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      positiveButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      GradientDrawable positiveButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {positiveButtonBackgroundColor, positiveButtonBackgroundColor});
      positiveButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
      positiveButtonBackgroundPressed.setAlpha(125);
      positiveButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      positiveButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      GradientDrawable negativeButtonBackgroundNormal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                      new int[] {
                          StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                          StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
      
      negativeButtonBackgroundNormal.setShape(GradientDrawable.RECTANGLE);
      negativeButtonBackgroundNormal.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      negativeButtonBackgroundNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      negativeButtonBackgroundNormal.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
      
      GradientDrawable negativeButtonBackgroundPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
              new int[] {
                  StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                  StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
      
      negativeButtonBackgroundPressed.setShape(GradientDrawable.RECTANGLE);
      negativeButtonBackgroundPressed.setAlpha(125);
      negativeButtonBackgroundPressed.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      negativeButtonBackgroundPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      negativeButtonBackgroundPressed.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

      positiveButtonBackground = new StateListDrawable();
      positiveButtonBackground.addState(new int[] {android.R.attr.state_pressed}, positiveButtonBackgroundPressed);
      positiveButtonBackground.addState(StateSet.WILD_CARD, positiveButtonBackgroundNormal);
      
      negativeButtonBackground = new StateListDrawable();
      negativeButtonBackground.addState(new int[] {android.R.attr.state_pressed}, negativeButtonBackgroundPressed);
      negativeButtonBackground.addState(StateSet.WILD_CARD, negativeButtonBackgroundNormal);
      
      //text colors
      String textColorOpaqueHex = CampaignUtils.withAlpha(StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR"), 50);
      // Same pressed and normal text pair as the message dialog. createView applies it to material
      // buttons, and to the agree button only when no agree text color is set.
      buttonTextColors = new ColorStateList(
          new int[][] {
            new int[] {android.R.attr.state_pressed},
            new int[] {}
          },
          new int[] {
              Color.parseColor(textColorOpaqueHex),
              StyleManager.getInstance().getInt("MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR")
          }
      );
    }
    
    /**
     * initDrawables must run first because it loads AppConfig and fills the drawable and color
     * fields that createView reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initDrawables();
      setContentView(createView());
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
  }//end of AgreementDialog
  
  /**
   * Privacy policy consent dialog; the positive button is dimmed until the check box is selected.
   */
  public static class PrivacyPolicyDialog extends Dialog {
    private AppConfig commonHelper;
    private boolean isCompact;
    private Context context;
    private GradientDrawable titleBackground;
    private GradientDrawable buttonBarBackground;
    /**
     * Public fields. Unlike AgreementDialog's buttons, these are single drawables with no pressed
     * state.
     */
    public GradientDrawable positiveBackground;
    public GradientDrawable negativeBackground;
    private CheckBoxView checkBox;
    /**
     * Kept so the check box handler can change its opacity. getPositiveButton also returns it.
     */
    private TextView positiveButton;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private String negativeText;
    private String title;
    
    public static boolean isCompact(PrivacyPolicyDialog targetDialog)
    {
      return targetDialog.isCompact;
    }
    
    public static Context getContext(PrivacyPolicyDialog targetDialog)
    {
      return targetDialog.context;
    }
    
    public static CheckBoxView getCheckBox(PrivacyPolicyDialog targetDialog)
    {
      return targetDialog.checkBox;
    }
    
    public static TextView getPositiveButton (PrivacyPolicyDialog targetDialog)
    {
      return targetDialog.positiveButton;
    }
    
    public static View.OnClickListener getPositiveListener (PrivacyPolicyDialog targetDialog)
    {
      return targetDialog.positiveListener;
    }
    
    // message and gravity are not used by this dialog
    public PrivacyPolicyDialog(Context context, int theme, String title,
        String message,
        int gravity,
        String negativeText,
        View.OnClickListener negativeListener,
        String positiveText,
        View.OnClickListener positiveListener,
        boolean isCompact) {
      super(context, theme);
      float alpha = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY")/100f;
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = alpha;
      getWindow().setAttributes(lp);
      
      this.context = context;
      this.negativeListener = negativeListener;
      this.positiveListener = positiveListener;
      this.title = title;
      this.negativeText = negativeText;
      this.positiveText = positiveText;
      this.isCompact = isCompact;
    }
    
    /**
     * Builds a 320 dp card: a 48 dp title bar, the scrolling privacy sections, a check row with
     * the label on the left and the box on the right, and a bar whose positive button starts at
     * 30% opacity. The body is always the structured AppConfig text; there is no custom-text path
     * here.
     */
    private View createView() {
      int lockScreenWidth = DisplayUtils.dpToPx(context, 320);
      
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT));
      root.setGravity(Gravity.CENTER);
      
      // title view
      TextView titleView = new TextView(context);
      titleView.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, DisplayUtils.dpToPx(context, 48)));
      titleView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
      
      CampaignUtils.applyText(titleView, title,
          StyleManager.getInstance().getInt("COMMON_DIALOG_TITLE_TEXT_SIZE_DP"),
          ColorResolver.getColor("COMMON_DIALOG_TITLE_TEXT_COLOR"),
          null, 0, 0, TruncateAt.END, false);
      
      titleView.setPadding(DisplayUtils.dpToPx(context, 20), 0, 0, 0);
      titleView.setBackgroundDrawable(titleBackground);
      root.addView(titleView);
      
      // scroll view
      ScrollView scroll = new ScrollView(context);
      scroll.setBackgroundColor(Color.parseColor("#ffffff"));
      scroll.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT));
      root.addView(scroll);
      
      LinearLayout scrollLayout = new LinearLayout(context);
      scrollLayout.setOrientation(LinearLayout.VERTICAL);
      scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT));
      scrollLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      scroll.addView(scrollLayout);
      
      TextView translatePolicyTitle = new TextView(context);
      translatePolicyTitle.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT));
      
      translatePolicyTitle.setBackgroundColor(Color.parseColor("#ffffff"));
      translatePolicyTitle.setPadding(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 18),
          DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 26));
      
      CampaignUtils.applyText(translatePolicyTitle, commonHelper.privacyMainTitle,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_MAIN_TITLE_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_MAIN_TITLE_TEXT_COLOR"),
          null, 0, 0, null, false);  
      scrollLayout.addView(translatePolicyTitle);
      
      // layout for border
      FrameLayout translatePolicyDescFrame = new FrameLayout(context);
      translatePolicyDescFrame.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT));
      translatePolicyDescFrame.setBackgroundColor(Color.parseColor("#ffffff"));
      scrollLayout.addView(translatePolicyDescFrame);
      
      // layout for padding description
      LinearLayout translatePolicyDescLayout = new LinearLayout(context);
      translatePolicyDescLayout.setBackgroundColor(StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_BACKGROUND_COLOR"));
      
      // The panel spans the full 320 dp and pads its content 20 dp on each side, so the section
      // text lines up with the title's 20 dp left padding.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lockScreenWidth, LayoutParams.WRAP_CONTENT);
      translatePolicyDescLayout.setLayoutParams(params);
      
      translatePolicyDescLayout.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), 0);
      translatePolicyDescLayout.setOrientation(LinearLayout.VERTICAL);
      translatePolicyDescFrame.addView(translatePolicyDescLayout);
      
      TextView translatePolicySubTitle = new TextView(context);
      translatePolicySubTitle.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      CampaignUtils.applyText(translatePolicySubTitle, commonHelper.privacySubTitleFirst,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      translatePolicyDescLayout.addView(translatePolicySubTitle);
      
      TextView translatePolicyDesc = new TextView(context); 
      translatePolicyDesc.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      
      String textDescString = commonHelper.privacyBody;
      if(LanguageHelper.getInstance(context).useEnglish()) textDescString = commonHelper.privacyBodyAlt;
      
      CampaignUtils.applyText(translatePolicyDesc, textDescString,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      translatePolicyDesc.setPadding(0, DisplayUtils.dpToPx(context, 3), 0, 0);
      
      // Posted so that getLineCount reflects the laid-out text when the check runs.
      translatePolicyDesc.post(new Runnable() {
        @Override
        public void run() {
          if (translatePolicyDesc.getLineCount() > 1) translatePolicyDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT));
        }
      });
      translatePolicyDescLayout.addView(translatePolicyDesc);
      
      TextView translateDataMigrationTitle = new TextView(context);
      translateDataMigrationTitle.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      translateDataMigrationTitle.setPadding(0, DisplayUtils.dpToPx(context, 22), 0, 0);
      CampaignUtils.applyText(translateDataMigrationTitle, commonHelper.privacySubTitleSecond,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      translatePolicyDescLayout.addView(translateDataMigrationTitle);
      
      TextView translateDataMigrationDesc = new TextView(context); 
      translateDataMigrationDesc.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      translateDataMigrationDesc.setPadding(0, DisplayUtils.dpToPx(context, 3), 0, 0);
      
      CampaignUtils.applyText(translateDataMigrationDesc, commonHelper.privacyBodySecond,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      translatePolicyDescLayout.addView(translateDataMigrationDesc);
      
      TextView personalDataHandleTitle = new TextView(context);
      personalDataHandleTitle.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      personalDataHandleTitle.setPadding(0, DisplayUtils.dpToPx(context, 22), 0, 0);
      CampaignUtils.applyText(personalDataHandleTitle, commonHelper.privacySubTitleThird,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR"),
          null, 0, 0, null, false);
      
      translatePolicyDescLayout.addView(personalDataHandleTitle);
      
      TextView personalDataHandleDesc = new TextView(context); 
      personalDataHandleDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      personalDataHandleDesc.setPadding(0, DisplayUtils.dpToPx(context, 3), 0, 0);
      
      CampaignUtils.applyText(personalDataHandleDesc, commonHelper.privacyBodyThird,
          StyleManager.getInstance().getInt("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP"),
          ColorResolver.getColor("PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR"),
          null, 0, 0, null, false);
      translatePolicyDescLayout.addView(personalDataHandleDesc);

      // Same cap rule as AgreementDialog: 140 dp when compact, otherwise 330 dp, measured on the
      // whole section column.
      scroll.post(new Runnable() {
        @Override
        public void run() {
          int tvHeight = DisplayUtils.dpToPx(context, isCompact ? 140 : 330);
          if(scrollLayout != null && scrollLayout.getHeight() >= tvHeight)
            scroll.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, tvHeight));
        }
      });
      
      // check layout
      LinearLayout checkLayout = new LinearLayout(context);
      checkLayout.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, DisplayUtils.dpToPx(context, 76)));
      checkLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
      checkLayout.setOrientation(LinearLayout.HORIZONTAL);
      checkLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      
      // check label
      TextView noClocationLabel = new TextView(context);
      LinearLayout.LayoutParams nlp
        = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
      nlp.gravity = Gravity.CENTER;
      nlp.leftMargin = DisplayUtils.dpToPx(context,20);
      noClocationLabel.setLayoutParams(nlp);
      noClocationLabel.setIncludeFontPadding(false);
      noClocationLabel.setGravity(Gravity.CENTER_VERTICAL);
      
      CampaignUtils.applyText(noClocationLabel, commonHelper.privacyAgreeLabel,
          12, Color.parseColor("#2c2c2c"),
          null, 0, 0, null, false);
      
      // check box
      checkBox = new CheckBoxView(context);
      APSize checkBoxSize = StyleManager.getInstance().getSize("PRIVACY_POLICE_DIALOG_CHECKBOX_SIZE");
      LinearLayout.LayoutParams nclp
          = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, checkBoxSize.getWidth()), DisplayUtils.dpToPx(context, checkBoxSize.getHeight()));
      nclp.gravity = Gravity.CENTER;
      nclp.rightMargin = DisplayUtils.dpToPx(context, 20);
      checkBox.setLayoutParams(nclp);
      checkBox.setSelected(false);
      
      // Toggles the box, then mirrors its state on the positive button: full opacity when
      // selected, 30% when not. Only the box handles taps here, because this check row has no
      // click listener.
      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(checkBox != null) checkBox.setSelected(!checkBox.isSelected());
          
          if(checkBox.isSelected()) {
            positiveButton.setAlpha(1.0f);
          } else {
            positiveButton.setAlpha(0.3f);
          }
        }
      });
      
      checkLayout.addView(noClocationLabel);
      checkLayout.addView(checkBox);
      
      root.addView(checkLayout);
      
      // button bar
      APSize positiveSize = StyleManager.getInstance().getSize("COMMON_DIALOG_POSITIVE_BTN_SIZE");
      APSize negativeSize = StyleManager.getInstance().getSize("COMMON_DIALOG_NEGATIVE_BTN_SIZE");
      LinearLayout buttonBar = new LinearLayout(context);
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(lockScreenWidth, DisplayUtils.dpToPx(context, 20 + positiveSize.getHeight())));
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      buttonBar.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
      buttonBar.setBackgroundDrawable(buttonBarBackground);
      
      TextView negativeButton = new TextView(context);
      negativeButton.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams nblp
          = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, negativeSize.getWidth()), DisplayUtils.dpToPx(context, negativeSize.getHeight()));
      nblp.rightMargin = DisplayUtils.dpToPx(context, 24);
      negativeButton.setLayoutParams(nblp);
      CampaignUtils.applyText(negativeButton, negativeText,
          StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP"),
          ColorResolver.getColor("COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR"),
          null, 0, 1, TruncateAt.END, false);
      negativeButton.setBackgroundDrawable(negativeBackground);
      negativeButton.setOnClickListener(negativeListener);
      
      positiveButton = new TextView(context);
      positiveButton.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams plp
          = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, positiveSize.getWidth()), DisplayUtils.dpToPx(context, positiveSize.getHeight()));
      positiveButton.setLayoutParams(plp);
      CampaignUtils.applyText(positiveButton, positiveText,
          StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP"),
          ColorResolver.getColor("COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR"),
          null, 0, 1, TruncateAt.END, false);
      positiveButton.setBackgroundDrawable(positiveBackground);
      // Starts dimmed because the box starts unselected. The opacity is the only link between
      // them: the listener still runs while the button is dimmed, and it receives the check box so
      // it can read the state.
      positiveButton.setAlpha(0.3f);
      positiveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Passing checkBox instead of v lets the caller's listener read isSelected directly.
          if(positiveListener != null) positiveListener.onClick(checkBox);
        }
      });
      
      buttonBar.addView(negativeButton);
      buttonBar.addView(positiveButton);
      root.addView(buttonBar);
      return root;
    }
    
    /**
     * Loads AppConfig and builds the title, bar and button backgrounds. onCreate calls it before
     * createView, which reads every one of them.
     */
    private void initDrawables() {
      commonHelper = AppConfig.getInstance();
      commonHelper.load();
      
      // create drawables
      int drawableCornerRound = AppUtils.getResDimen("COMMON_DIALOG_CORNER_ROUND_DP", context);
      
      titleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xfff3f3f3, 0xfff3f3f3});
      titleBackground.setShape(GradientDrawable.RECTANGLE);
      titleBackground.setCornerRadii(new float[] {
          drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound, 0, 0, 0, 0});
      titleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      buttonBarBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
      buttonBarBackground.setShape(GradientDrawable.RECTANGLE);
      buttonBarBackground.setCornerRadii(new float[] {0, 0, 0, 0, 
          drawableCornerRound, drawableCornerRound, drawableCornerRound, drawableCornerRound});
      buttonBarBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      // Positive uses a fixed two-color vertical gradient, the same as the confirm button of the
      // choice list dialog.
      positiveBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xff455bbb, 0xff632185});
      positiveBackground.setShape(GradientDrawable.RECTANGLE);
      positiveBackground.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      positiveBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      
      negativeBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                        new int[] {
                            StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
                            StyleManager.getInstance().getInt("COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR")});
        
      negativeBackground.setShape(GradientDrawable.RECTANGLE);
      negativeBackground.setCornerRadius(AppUtils.getResDimen("COMMON_DIALOG_BTN_CORNER_ROUND_DP", context));
      negativeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      negativeBackground.setStroke(AppUtils.getResDimen("COMMON_DIALOG_BTN_STROKE_DP", context), Color.parseColor(StyleManager.getInstance().getString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initDrawables();
      setContentView(createView());
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
    
  }//end of PrivacyPolicyDialog
  
  /**
   * A spinner-only dialog with a fixed 0.6 dim. LOADING_BAR_COLOR tints the spinner when the view
   * is built.
   */
  public static class LoadingDialog extends Dialog {
    private int loadingBarColor = 0;
    private Context context;
    
    public LoadingDialog(Context context, int theme) {
      super(context, theme);
      LayoutParams lp = new LayoutParams();
      lp.flags = LayoutParams.FLAG_DIM_BEHIND;
      lp.dimAmount = 0.6f;
      getWindow().setAttributes(lp);
      // In bottom-sheet media mode the status bar is also painted white with dark icons, matching
      // the other dialogs in that mode.
      if(StyleManager.getInstance().getInt("OFFERWALL_CUSTOM_MEDIA_MODE") == 1) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
      this.context = context;
      this.loadingBarColor = -1;
    }
    
    private View createView() {
      LinearLayout root = new LinearLayout(context);
      // A 329 dp wide row that centers a 40 dp spinner, with 10 dp of padding above and below.
      root.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 329), LayoutParams.WRAP_CONTENT));
      root.setPadding(0, DisplayUtils.dpToPx(context, 10), 0, DisplayUtils.dpToPx(context, 10));
      root.setOrientation(LinearLayout.HORIZONTAL);
      root.setGravity(Gravity.CENTER);
      
      ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
      bar.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 40)));
      loadingBarColor = StyleManager.getInstance().getInt("LOADING_BAR_COLOR");
      // MULTIPLY keeps the spinner's shape and shading while tinting it with the configured color.
      // The color is read when the view is built and overwrites the -1 set in the constructor.
      bar.getIndeterminateDrawable().setColorFilter(loadingBarColor, PorterDuff.Mode.MULTIPLY);
      root.addView(bar);
      return root;
    }
    
    @Override
    public void onAttachedToWindow() {
      if(PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(createView());
    }
  }
    
}
