/*
 * Plays a splash sequence and then replaces itself with MainActivity. On Lollipop and later it
 * waits for the overlay's first layout, reveals the overlay in a circle from its top-right corner,
 * and then zooms the icon in. When the zoom ends, the three text views slide in, and when the
 * third text animation ends, MainActivity starts 500 ms later. On older versions everything is
 * shown at once and MainActivity starts after one second. The animations are loaded and their
 * listeners attached in onCreate before either path runs, since the chain moves forward only
 * through those listeners.
 */
package com.belletec.ghananews.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletec.ghananews.R;

public class SplashScreenActivity extends AppCompatActivity {

    //UI component
    private ImageView iconImageView;
    /**
     * Target of the circular reveal; it is hidden just before the reveal and shown again when the
     * reveal starts.
     */
    private ImageView overlayImageView;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    //Animation
    private Animation iconAnimation;
    private Animation textAnimation;
    /**
     * textAnimation3 is the only animation whose end moves on to MainActivity; the other two text
     * animations have no listener.
     */
    private Animation textAnimation2;
    private Animation textAnimation3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getViewReference();
        initializeValue();
        // Must follow initializeValue, because it attaches listeners to the loaded animations;
        // calling it first would hit null fields.
        setAnimationListener();

        // ViewAnimationUtils.createCircularReveal needs API 21, so older devices take the path
        // without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            postLollipopDesign();
        else
            preLollipopDesign();
    }

    private void getViewReference() {
        overlayImageView = findViewById(R.id.overlay);
        iconImageView = findViewById(R.id.splashScreenImage);

        textView1 = findViewById(R.id.splashScreenText1);
        textView2 = findViewById(R.id.splashScreenText2);
        textView3 = findViewById(R.id.splashScreenText3);
    }

    private void initializeValue() {
        iconAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_animtion);
        textAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        textAnimation2 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left_2);
        textAnimation3 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left_3);
    }

    private void postLollipopDesign() {
        ViewTreeObserver viewTreeObserver = overlayImageView.getViewTreeObserver();
        // The reveal needs the overlay's measured size, and getWidth/getHeight return 0 before
        // layout, which would give a zero radius. Waiting for the global layout callback
        // guarantees real dimensions.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // run the reveal only once, on the first layout pass
                    overlayImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    circularRevealActivity();
                }
            });
        }
    }

    private void setAnimationListener(){
        iconAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                iconImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All three texts are shown and start animating in the same callback; any
                // staggering comes only from the three animation resources.
                textView1.setVisibility(View.VISIBLE);
                textView1.startAnimation(textAnimation);

                textView2.setVisibility(View.VISIBLE);
                textView2.startAnimation(textAnimation2);

                textView3.setVisibility(View.VISIBLE);
                textView3.startAnimation(textAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // new Handler() binds to the looper of the thread running this callback, here the
                // main thread, so the runnable also runs there.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        // finish removes the splash from the back stack, so Back in MainActivity
                        // does not return here.
                        finish();
                    }
                };
                handler.postDelayed(runnable, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void circularRevealActivity() {
        // INVISIBLE rather than GONE keeps the view's size in layout; onAnimationStart makes it
        // visible again so only the growing circle is drawn.
        overlayImageView.setVisibility(View.INVISIBLE);

        // Centre is the top-right corner: for a 1080x1920 overlay it is (1080, 0), and the radius
        // grows from 0 to max(1080, 1920) = 1920 over 600 ms.
        int cx = overlayImageView.getWidth();
        int cy = 0;

        float finalRadius = Math.max(overlayImageView.getWidth(), overlayImageView.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                overlayImageView, cx, cy, 0, finalRadius);
        circularReveal.setDuration(600);

        // make the view visible and start the animation
        circularReveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                overlayImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The icon zoom is chained to the end of the reveal, and the text animations are
                // in turn chained to the end of the zoom.
                iconImageView.startAnimation(iconAnimation);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // start the reveal
        circularReveal.start();
    }

    private void preLollipopDesign() {
        // No animations run here; every view that the animated path reveals step by step is made
        // visible at once.
        iconImageView.setVisibility(View.VISIBLE);

        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
