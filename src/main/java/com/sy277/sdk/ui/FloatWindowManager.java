/*
 * Shows one draggable floating icon as a system overlay window and snaps it to the nearest screen
 * edge after each drag. getInstance builds a single instance on the application context; the
 * constructor reads the screen size, creates the ImageView and restores the last top-left position
 * that ACache holds under CACH_KEY as "x#y". createFloat sets the drawable icons and attaches the
 * view once. A press opens FloatActivity at full opacity, a drag keeps the icon centred under the
 * finger, and a release snaps it to an edge, saves the spot and starts a fade through the Handler.
 * The fade waits 3 s, then dims to 0.3 alpha; after 2 s more it shows the edge's sleep icon at
 * full alpha; after 2 s more it dims again. mFloatImageLayoutParams and state are shared by every
 * step.
 */
package com.sy277.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.ACache;
import com.sy277.sdk.utils.DisplayUtil;
import com.sy277.sdk.utils.MResource;
import com.sy277.sdk.utils.SizeUtils;

/**
 * Registers itself as both the click and touch listener of the icon, so the gesture counters set
 * in onTouch are read by onClick.
 */
public class FloatWindowManager implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "FLOATBUTTON";
    private static final String TAG_VALUE = "FLOATBUTTON_VALUE";

    /**
     * state starts as ACTIVE, which onClick also sets; the fade sets FULL_GRAY, HALF and HALF_GRAY
     * in that order.
     */
    enum STATE {ACTIVE, FULL_GRAY, HALF, HALF_GRAY, DESTROY, MOVE}

    /**
     * Written on the first run and again after each snap in freshLocate, always as the window's x
     * and y joined by '#'.
     */
    public static final String CACH_KEY = "FLOATBUTTONCACHEKEY";
    private ImageView mFloatImage;
    private final Context mContext;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mFloatImageLayoutParams;
    private static FloatWindowManager instance;

    private int mScreenWidth;// 屏幕宽度
    private int mScreenHeight;// 屏幕高度
    private int mFloatWidth;// 浮窗入口宽度
    private int mFloatHeight;// 浮窗入口高度
    private int mFloatResIdNor;// 普通图标资源文件
    private int mFloatResIdSleepL;// 隐藏于左边的图标资源
    private int mFloatResIdSleepR;// 隐藏于右边的图标资源
    private int mFloatResIdSleepT;// 隐藏于上边的图标资源
    private int mFloatResIdSleepB;// 隐藏于下边的图标资源

    private String norNetIcon;
    private String sleepLeftNetIcon;
    private String sleepRightNetIcon;
    private String sleepTopNetIcon;
    private String sleepBottomNetIcon;

    private boolean isFloat = false;
    /**
     * Set only by freshLocate from calculateSide; it stays -1 until the first snap, and freshHalf
     * then matches no case and keeps the current icon.
     */
    private int locateSide = -1;// 浮窗靠近屏幕边缘位置
    final private int LEFT = 1;// 浮窗靠近屏幕左侧
    final private int RIGHT = 2;// 浮窗靠近屏幕右侧
    final private int TOP = 3;// 浮窗靠近屏幕上侧
    final private int BOTTOM = 4;// 浮窗靠近屏幕下侧
    private final ACache aCache;

    private int statusBarHeight = 0;// 状态栏高度
    /**
     * While true, the default, the local drawable ids are shown and the network URLs are ignored;
     * setFloatLocal(false) lets non-empty URLs win from the next icon change onward.
     */
    private boolean isFloatLocal = true;

    /**
     * Runs once from the constructor; screen size comes from SizeUtils, and the icon is a 40 dp
     * square converted to pixels.
     */
    private void initView() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);

        mScreenWidth = SizeUtils.getScreenWidth(mContext);
        mScreenHeight = SizeUtils.getScreenHeight(mContext);
        mFloatWidth = DisplayUtil.dip2px(mContext, 40);
        mFloatHeight = DisplayUtil.dip2px(mContext, 40);
        Log.e(TAG_VALUE, "ScreenWidth - ScreenHeight - x - y : " + mScreenWidth + " - " + mScreenHeight + " - " + mFloatWidth + " - " + mFloatHeight);
        createFloatImageView();
    }

    /**
     * When false, onTouch consumes every event and returns true at once, so no drag happens,
     * FloatActivity is not opened and, because the view's own touch handling is skipped, onClick
     * never fires.
     */
    public void setCanTouch(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }

    private boolean isCanTouch = true;

    /**
     * Also used by createFloat after destroyFloat has nulled the view; it turns touch back on and
     * rebuilds the layout params, which re-reads the cached position.
     */
    private void createFloatImageView() {
        isCanTouch = true;
        mFloatImage = new ImageView(mContext);
        mFloatImage.setOnTouchListener(this);
        mFloatImage.setOnClickListener(this);
        mFloatImage.setVisibility(View.VISIBLE);
        mFloatImage.setBackgroundColor(Color.TRANSPARENT);
        setFloatImageLayoutParam();
    }

    private void setFloatImageLayoutParam() {
        //设置浮窗布局参数
        mFloatImageLayoutParams = new WindowManager.LayoutParams();
        //8.0新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        } else {
            mFloatImageLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mFloatImageLayoutParams.format = PixelFormat.RGBA_8888;
        //FLAG_NOT_TOUCH_MODAL不阻塞事件传递到后面的窗口
        //设置 FLAG_NOT_FOCUSABLE 悬浮窗口较小时，后面的应用图标由不可长按变为可长按
        mFloatImageLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // Clears FLAG_WATCH_OUTSIDE_TOUCH again, so the window gets no ACTION_OUTSIDE events and
        // only the other four flags stay set.
        mFloatImageLayoutParams.flags = mFloatImageLayoutParams.flags & (~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        mFloatImageLayoutParams.width = mFloatWidth;
        mFloatImageLayoutParams.height = mFloatHeight;
        //窗口的重力属性
        mFloatImageLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //起始位置x,y读取缓存文件
        positionStr = aCache.getAsString(CACH_KEY);
        // With no cached value the icon starts 10 px from the left, vertically centred; a 1920 px
        // screen and a 120 px icon give y = 960 - 60 = 900, cached as "10#900".
        if(positionStr!=null&&!positionStr.isEmpty()){
            initHistoryPosition(positionStr);
        }else {
            positionStr = "10#" + (mScreenHeight / 2 - mFloatHeight / 2);
            aCache.put(CACH_KEY,positionStr);
            mFloatImageLayoutParams.x = 10;
            mFloatImageLayoutParams.y = mScreenHeight / 2 - mFloatHeight / 2;
        }
    }

    /**
     * Holds the value read at start-up or the first-run default; freshLocate writes the cache
     * directly and leaves this field as it is.
     */
    private String positionStr;

    //读取历史位置
    private void initHistoryPosition(String positionStr) {
        // Expects the "x#y" form; a value without '#' or with a non-integer part throws out of
        // parseInt or the array access, and so out of the constructor.
        String[] split = positionStr.split("#");//分割x,y坐标
        mFloatImageLayoutParams.x=Integer.parseInt(split[0]);
        mFloatImageLayoutParams.y=Integer.parseInt(split[1]);
    }

    /**
     * aCache must be set before initView, because setFloatImageLayoutParam reads the cached
     * position from it; statusBarHeight stays 0 when the system dimen is absent.
     */
    private FloatWindowManager(Context context) {
        mContext = context;
        aCache = ACache.get(mContext);
        int identifier = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(identifier);
        }
        initView();
    }

    public void setDismissActivity(FloatActivity dismissActivity) {
        this.dismissActivity = dismissActivity;
    }

    public static FloatWindowManager getInstance(Context context) {
        // An Activity is swapped for its application context so the long-lived instance holds no
        // Activity; on later calls the passed context is ignored.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the five drawables by name through MResource; addFloat2Window skips an icon that is
     * already attached, so a repeat call only resets the icons.
     */
    public void createFloat() {
        if (mFloatImage == null) {
            createFloatImageView();
        }
        setIcons(MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_normal"),
                MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_left"),
                MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_right"),
                MResource.getResourceId(mContext, "drawable", "yqsdk_icon_top"),
                MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_bottom"));
        addFloat2Window();
    }

    /**
     * mFloatImage must exist, so after destroyFloat this must wait until createFloat has rebuilt
     * the view; the sleep ids are used later by freshHalf.
     */
    public void setIcons(int resIdNor, int resIdSleepL, int resIdSleepR, int resIdSleepT, int resIdSleepB) {
        Log.e("TAG", "setIcons start");
        mFloatResIdNor = resIdNor;
        mFloatResIdSleepL = resIdSleepL;
        mFloatResIdSleepR = resIdSleepR;
        mFloatResIdSleepT = resIdSleepT;
        mFloatResIdSleepB = resIdSleepB;
        mFloatImage.setImageResource(resIdNor);
        Log.e("TAG", "setIcons end");
    }

    /**
     * Only the normal URL is loaded now, and only if isFloatLocal is already false; the edge URLs
     * are loaded by freshHalf when the fade reaches that stage.
     */
    public void setNetworkIcons(String norNetIcon, String sleepLeftNetIcon, String sleepRightNetIcon, String sleepTopNetIcon, String sleepBottomNetIcon) {
        Log.e("TAG", "setNetworkIcons start");
        this.norNetIcon = norNetIcon;
        this.sleepLeftNetIcon = sleepLeftNetIcon;
        this.sleepRightNetIcon = sleepRightNetIcon;
        this.sleepTopNetIcon = sleepTopNetIcon;
        this.sleepBottomNetIcon = sleepBottomNetIcon;
        if (!TextUtils.isEmpty(norNetIcon) && !isFloatLocal) {
            Picasso.with(SY277SDK.getInstance().getContext()).load(norNetIcon).into(mFloatImage);
        }
        Log.e("TAG", "setNetworkIcons end");

    }

    private void addFloat2Window() {
        // isFloat is set only after addView returns and keeps the same view from being added
        // twice, which WindowManager refuses.
        if (mFloatImage != null && !isFloat) {
            // 添加mFloatImage到屏幕中
            mWindowManager.addView(mFloatImage, mFloatImageLayoutParams);
            isFloat = true;
        }
    }

    /**
     * 点击的时间
     */
    private long touchTime = 0L;

    @Override
    public void onClick(View v) {
        // Opens the user centre only for a press of at most 180 ms with fewer than 25 move events
        // while state is ACTIVE; a 150 ms tap with 3 moves qualifies, but a 300 ms hold does not.
        // Since a press does not reset state, the first tap on a faded icon only wakes it.
        if (touchTime <= 180 && state == STATE.ACTIVE && movedTimes < 25) {
            SY277SDK.getInstance().goToUserCenter(mContext);
        }
        if (state != STATE.ACTIVE) {
            state = STATE.ACTIVE;
        }
        // The gesture counters are reset here, after a click; a press also resets movedTimes.
        movedTimes = 0;
        touchTime = 0;
        startTime = 0L;
        // A release has already run freshLocate from onTouch; this call snaps again and restarts
        // the fade.
        freshLocate();
    }

    private STATE state = STATE.ACTIVE;

    /**
     * Each message code only posts its Runnable with a delay; the Runnables do the work and send
     * the next code, which chains the fade stages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GRAY:
                    handler.postDelayed(grayRunnable, 3000);
                    break;
                case HALF:
                    handler.postDelayed(halfRunnable, 2000);
                    break;
                case HALF_GRAY:
                    handler.postDelayed(halfGrayRunnable, 2000);
                    break;
            }
        }
    };

    /**
     * Clears both the pending codes and the posted Runnables, so any stage of the fade stops;
     * called on press, on every snap and on destroy.
     */
    private void removeAllMessage() {
        handler.removeMessages(GRAY);
        handler.removeMessages(HALF);
        handler.removeMessages(HALF_GRAY);
        handler.removeCallbacks(grayRunnable);
        handler.removeCallbacks(halfRunnable);
        handler.removeCallbacks(halfGrayRunnable);
    }


    private final static int GRAY = 101;
    private final static int HALF = 102;
    private final static int HALF_GRAY = 103;


    private Runnable grayRunnable = new Runnable() {
        @Override
        public void run() {
            freshGray();
        }
    };
    private Runnable halfRunnable = new Runnable() {
        @Override
        public void run() {
            freshHalf();
        }
    };

    private Runnable halfGrayRunnable = new Runnable() {
        @Override
        public void run() {
            freshHalfGray();
        }
    };


    /**
     * First fade stage: 3 s after a snap the icon drops to 0.3 alpha and the edge icon is queued 2
     * s later.
     */
    private void freshGray() {
        if (mFloatImage != null && mWindowManager != null) {
            //完全灰色
            mFloatImageLayoutParams.alpha = 0.3f;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
            handler.sendEmptyMessage(HALF);
            state = STATE.FULL_GRAY;
        }
    }

    /**
     * Restores the normal icon at full opacity without changing state; the network icon wins only
     * when isFloatLocal is false and its URL is non-empty.
     */
    private void activeNormal() {
        if (mFloatImage != null && mWindowManager != null) {
            if (!TextUtils.isEmpty(norNetIcon) && !isFloatLocal) {
                Picasso.with(SY277SDK.getInstance().getContext()).load(norNetIcon).into(mFloatImage);
            } else {
                mFloatImage.setImageResource(mFloatResIdNor);
            }
            mFloatImageLayoutParams.alpha = 1.0f;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
        }
    }

    /**
     * Picks the sleep icon for the side found by the last snap and sets alpha back to 1.0 so the
     * new icon shows fully before the final dim.
     */
    private void freshHalf() {
        // 贴边半隐藏状态
        switch (locateSide) {
            case LEFT:
                if (!TextUtils.isEmpty(sleepLeftNetIcon) && !isFloatLocal) {
                    Picasso.with(SY277SDK.getInstance().getContext()).load(sleepLeftNetIcon).into(mFloatImage);
                } else {
                    mFloatImage.setImageResource(mFloatResIdSleepL);
                }
                break;
            case RIGHT:
                if (!TextUtils.isEmpty(sleepRightNetIcon) && !isFloatLocal) {
                    Picasso.with(SY277SDK.getInstance().getContext()).load(sleepRightNetIcon).into(mFloatImage);
                } else {
                    mFloatImage.setImageResource(mFloatResIdSleepR);
                }
                break;
            case TOP:
                if (!TextUtils.isEmpty(sleepTopNetIcon) && !isFloatLocal) {
                    Picasso.with(SY277SDK.getInstance().getContext()).load(sleepTopNetIcon).into(mFloatImage);
                } else {
                    mFloatImage.setImageResource(mFloatResIdSleepT);
                }
                break;
            case BOTTOM:
                if (!TextUtils.isEmpty(sleepBottomNetIcon) && !isFloatLocal) {
                    Picasso.with(SY277SDK.getInstance().getContext()).load(sleepBottomNetIcon).into(mFloatImage);
                } else {
                    mFloatImage.setImageResource(mFloatResIdSleepB);
                }
                break;
        }
        if (mFloatImage != null && mWindowManager != null) {
            mFloatImageLayoutParams.alpha = 1.0f;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
            handler.sendEmptyMessage(HALF_GRAY);
            state = STATE.HALF;
        }
    }

    /**
     * Last stage; nothing more is scheduled, so the icon stays dim until the next press, click or
     * showFloat.
     */
    private void freshHalfGray() {
        if (mFloatImage != null && mWindowManager != null) {
            mFloatImageLayoutParams.alpha = 0.3f;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
            state = STATE.HALF_GRAY;
        }
    }

    /**
     * Raw screen coordinates of the latest DOWN or MOVE event.
     */
    private float lastX = 0, lastY = 0;
    private long startTime = 0L;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isCanTouch) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // mContext is an application context, so the activity needs FLAG_ACTIVITY_NEW_TASK
                // to start.
                Intent intent = new Intent(mContext, FloatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                startTime = System.currentTimeMillis();
                movedTimes = 0;
                removeAllMessage();
                activeNormal();
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // setDismissActivity supplies the activity; it gets each finger position during
                // the drag.
                if (dismissActivity != null) {
                    dismissActivity.setFloatButtonPosition(event.getRawX(), event.getRawY());
                }
                movedTimes++;
                lastX = event.getRawX();
                lastY = event.getRawY();
                freshNew(lastX, lastY);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dismissActivity != null) {
                    // The boolean from setFloatButtonPosition at the release point chooses between
                    // showDialog and finish; clearing the field makes the later
                    // finishFloatActivity do nothing.
                    if (dismissActivity.setFloatButtonPosition(event.getRawX(), event.getRawY())) {
                        dismissActivity.showDialog();
                    } else {
                        dismissActivity.finish();
                    }
                    dismissActivity = null;
                }
                // Press length; the same startTime is cleared again in onClick.
                touchTime = System.currentTimeMillis() - startTime;
                freshLocate();
                break;
        }
        return false;
    }

    private FloatActivity dismissActivity;

    private void finishFloatActivity() {
        if (dismissActivity != null) {
            dismissActivity.finish();
            dismissActivity = null;
        }
    }

    /**
     * Moves only one coordinate: LEFT and RIGHT change x, TOP and BOTTOM change y, each 10 px from
     * the edge. Any other side leaves the position, prints a stack trace and carries on. The
     * position is saved and the fade restarts only while the view exists.
     */
    private void freshLocate() {
        removeAllMessage();
        locateSide = calculateSide();
        switch (locateSide) {
            case LEFT:
                mFloatImageLayoutParams.x = 10;
                break;
            case RIGHT:
                mFloatImageLayoutParams.x = mScreenWidth - mFloatWidth - 10;
                break;
            case TOP:
                mFloatImageLayoutParams.y = 10;
                break;
            case BOTTOM:
                mFloatImageLayoutParams.y = mScreenHeight - mFloatHeight - 10;
                break;
            default:
                try {
                    throw new Exception("calculateSide error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        if (mFloatImage != null && mWindowManager != null) {
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
            handler.sendEmptyMessage(GRAY);
            //存储悬浮按钮位置
            aCache.put(CACH_KEY, mFloatImageLayoutParams.x + "#" + mFloatImageLayoutParams.y);
        }
        finishFloatActivity();
    }


    private int calculateSide() {
        // Measures from the window's top-left corner, not the icon centre. On a 1080x1920 screen
        // with x 900 and y 300, isLeft is false and isTop is true; the right gap of 180 is below
        // 300, so RIGHT, and freshLocate sets x to 1080 - 120 - 10 = 950. Ties go to TOP or
        // BOTTOM.
        int xLocate = mFloatImageLayoutParams.x;
        int yLocate = mFloatImageLayoutParams.y;
        boolean isLeft = xLocate < (mScreenWidth - xLocate);
        boolean isTop = yLocate < (mScreenHeight - yLocate);
        if (isLeft && isTop) {
            if (xLocate < yLocate) {
                return LEFT;
            } else {
                return TOP;
            }
        } else if (isLeft && (!isTop)) {
            if (xLocate < (mScreenHeight - yLocate)) {
                return LEFT;
            } else {
                return BOTTOM;
            }
        } else if ((!isLeft) && isTop) {
            if ((mScreenWidth - xLocate) < yLocate) {
                return RIGHT;
            } else {
                return TOP;
            }
        } else if ((!isLeft) && (!isTop)) {
            if ((mScreenWidth - xLocate) < (mScreenHeight - yLocate)) {
                return RIGHT;
            } else {
                return BOTTOM;
            }
        } else {
            return 0;
        }
    }

    /**
     * Number of ACTION_MOVE events in the current press; reset on press and after a click.
     */
    private int movedTimes = 0;

    private void fresh(float dx, float dy) {
        if (mFloatImage != null && mWindowManager != null) {
            // Compound assignment narrows the float sum back to int, dropping the fraction.
            mFloatImageLayoutParams.x += dx;
            mFloatImageLayoutParams.y += dy;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
        }
    }

    private void freshNew(float moveX, float moveY) {
        if (mFloatImage != null && mWindowManager != null) {
            // Centres the icon under the finger: a touch at 500,800 with a 120 px icon gives x 440
            // and y 740; nothing is clamped here.
            mFloatImageLayoutParams.x = (int) moveX - mFloatWidth / 2;
            mFloatImageLayoutParams.y = (int) moveY - mFloatHeight / 2;
            mWindowManager.updateViewLayout(mFloatImage, mFloatImageLayoutParams);
        }
    }

    /**
     * Acts only on an attached view; shows it at full opacity, snaps it and restarts the fade.
     */
    public void showFloat() {
        if (mFloatImage != null && isFloat) {
            mFloatImage.setVisibility(View.VISIBLE);
            activeNormal();
            freshLocate();
        }
    }

    public void hideFloat() {
        if (mFloatImage != null) {
            // GONE keeps the window attached and isFloat true, and any scheduled fade stage still
            // runs.
            mFloatImage.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the fade, closes FloatActivity and detaches the view; the instance itself survives,
     * so createFloat can later build a new view at the cached position.
     */
    public void destroyFloat() {
        removeAllMessage();
        if (dismissActivity != null) {
            dismissActivity.finish();
            dismissActivity = null;
        }
        if (mFloatImage != null && isFloat) {
            mWindowManager.removeView(mFloatImage);
            mFloatImage = null;
            isFloat = false;
        }
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public boolean isFloat() {
        return isFloat;
    }

    public void setFloatLocal(boolean floatLocal) {
        isFloatLocal = floatLocal;
    }
}
