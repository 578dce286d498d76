/*
 * Lays out the splash install screen by sizing its children in proportion to the display, on a 720
 * by 1080 design grid, and animates a finger hint over the install button. onFinishInflate finds
 * the child views, reads the display metrics and, when a BuildConfig flag is false, swaps the logo
 * and description. On the first onLayout, layout() assigns computed LayoutParams and starts an
 * endlessly repeating finger move. Each repeat fires a ripple on the install button at the
 * finger's offset. Detaching from the window cancels that animator.
 */
package com.bralerix.plugin.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerix.plugin.BuildConfig;
import com.smartcross.app.R;

/**
 * the view of splash install
 */
public class SplashInstallView extends RelativeLayout {

    /**
     * Filled in onFinishInflate. getViewH and getViewW read it, so they must not run before
     * inflation finishes.
     */
    private DisplayMetrics mDm;
    private ImageView mBackground;
    private ImageView mKeyboardPreview;
    private TextView mTap2Install;
    private RippleTextView mInstall;
    private ImageView mLogo;
    private ImageView mFinger;
    /**
     * Never reset, so layout() and its animation run at most once per view instance, even after a
     * detach and a reattach.
     */
    private boolean layouted;
    private ValueAnimator mFingerAnimator;

    public SplashInstallView(Context context) {
        super(context);
    }

    public SplashInstallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBackground = (ImageView) findViewById(R.id.background);
        mKeyboardPreview = (ImageView) findViewById(com.emoji.ikeyboard.theme.monster.R.id.keyboard_preview);
        mTap2Install = (TextView) findViewById(com.emoji.ikeyboard.theme.monster.R.id.description);
        mInstall = (RippleTextView) findViewById(com.emoji.ikeyboard.theme.monster.R.id.install);
        mLogo = (ImageView) findViewById(R.id.ic_icon);
        mFinger = (ImageView) findViewById(com.emoji.ikeyboard.theme.monster.R.id.finger);
        mDm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(mDm);
        if (!BuildConfig.KIKA_OR_PRO) {
            mLogo.setImageResource(com.emoji.ikeyboard.theme.monster.R.drawable.ic_logo_ikey);
            mTap2Install.setText(com.emoji.ikeyboard.theme.monster.R.string.splash_install_theme_description_theme_ikey);
        }
    }

    public void setOnInstallListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot clear an existing listener, and nothing
        // happens before inflation.
        if (onClickListener != null && mInstall != null) {
            mInstall.setOnClickListener(onClickListener);
        }
    }

    public void setInstallDescription(CharSequence description) {
        // A null or empty description leaves the current text, which may be the swapped text from
        // onFinishInflate.
        if (!TextUtils.isEmpty(description) && mTap2Install != null) {
            mTap2Install.setText(description);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // layout() sets new LayoutParams, which requests another layout pass. The flag stops that
        // pass from rerunning layout() and restarting the animator.
        if (!layouted) {
            layout();
            layouted = true;
        }
    }

    public int getViewH(float height) {
        // Scales a 1080-high design value to the screen. On a 1920-pixel screen, 500 becomes 1920
        // * 500 / 1080 = 888.9, which truncates to 888.
        return (int) (mDm.heightPixels * (height / 1080f));
    }

    public int getViewW(float width) {
        // Scales a 720-wide design value. On a 1080-pixel-wide screen, 672 becomes 1080 * 672 /
        // 720 = 1008.
        return (int) (mDm.widthPixels * (width / 720f));
    }

    public void layout() {
        LayoutParams backgroundLayoutParams = new LayoutParams(getViewW(672f), getViewH(500f));
        backgroundLayoutParams.addRule(CENTER_HORIZONTAL);
        backgroundLayoutParams.topMargin = getViewH(108);
        mBackground.setLayoutParams(backgroundLayoutParams);

        // The height mixes the two axes, height-scaled 500 minus width-scaled 98. On a 720 by 1080
        // screen the preview is 600 by 402 and starts 144 down, inside the 672 by 500 background
        // that starts at 108.
        LayoutParams previewLayoutParams = new LayoutParams(getViewW(600), getViewH(500) - getViewW(98));
        previewLayoutParams.addRule(CENTER_HORIZONTAL);
        previewLayoutParams.topMargin = getViewH(108) + getViewW(36);
        mKeyboardPreview.setLayoutParams(previewLayoutParams);

        // The logo is square, so both sides use the width scale. Its top at 512 height units lies
        // above the background's bottom at 608.
        LayoutParams logoLayoutParams = new LayoutParams(getViewW(192), getViewW(192));
        logoLayoutParams.topMargin = getViewH(512);
        logoLayoutParams.addRule(CENTER_HORIZONTAL);
        mLogo.setLayoutParams(logoLayoutParams);

        LayoutParams tap2installLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tap2installLayoutParams.addRule(CENTER_HORIZONTAL);
        tap2installLayoutParams.addRule(BELOW, R.id.ic_icon);
        tap2installLayoutParams.topMargin = getViewH(40);
        tap2installLayoutParams.bottomMargin = getViewH(72);
        // Only these params are applied to the description. They place it below the welcome view
        // with no margins.
        LayoutParams install2Params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        install2Params.addRule(BELOW, com.emoji.ikeyboard.theme.monster.R.id.welcome);
        mTap2Install.setLayoutParams(install2Params);

        LayoutParams installLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getViewH(96f));
        // Left, top and right margins scale with width, while the bottom margin scales with
        // height.
        installLayoutParams.setMargins(getViewW(64), getViewW(48), getViewW(64), getViewH(108));
        installLayoutParams.addRule(BELOW, com.emoji.ikeyboard.theme.monster.R.id.description);
        mInstall.setLayoutParams(installLayoutParams);

        // The finger is a square of 96 height units. It sits 480 width units from the left and 96
        // height units below the description, the same anchor as the install button.
        LayoutParams fingerLayoutParams = new LayoutParams(getViewH(96f), getViewH(96f));
        fingerLayoutParams.setMargins(getViewW(480), getViewH(96), 0, 0);
        fingerLayoutParams.addRule(BELOW, com.emoji.ikeyboard.theme.monster.R.id.description);
        mFinger.setLayoutParams(fingerLayoutParams);

        // Each cycle moves the finger 8 height units up and to the left over 1000 ms.
        mFingerAnimator = getTranslationAnimation(mFinger, getViewH(8), 1000);
        mFingerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // getLeft and getTop are relative to this layout, the parent of both views, so the
                // difference is the finger's untranslated position in the install button's
                // coordinates. The ripple fires on each repeat, not on the first run.
                mInstall.startRipple(mFinger.getLeft() - mInstall.getLeft(), mFinger.getTop() - mInstall.getTop());
            }
        });
        mFingerAnimator.start();
    }

    /**
     * The start values are the target's current translation, so the move follows the target
     * wherever the layout params set by layout() place it. dis is subtracted from both axes: with
     * dis 8, the target goes from (x, y) to (x-8, y-8).
     */
    public ValueAnimator getTranslationAnimation(View target, int dis, int duration) {
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, target.getTranslationX(), target.getTranslationX() - dis),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, target.getTranslationY(), target.getTranslationY() - dis));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART makes each cycle jump back to the start values, so the finger snaps back and
        // moves again.
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFinger != null) {
            // clearAnimation only stops a view Animation. The property animator needs the cancel
            // below to stop repeating.
            mFinger.clearAnimation();
        }
        if (mFingerAnimator != null) {
            mFingerAnimator.cancel();
        }
    }
}
