package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import app.bridge.CrashLogger;
import app.runnables.ToastDismissRunnable;
import app.toasts.ToastCompat;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

public final class ToastHelper {
    public static WeakReference<Toast> lastToast;
    public static Handler handler;

    public static void showShortToast(Context context, String message) {
        Toast toast;
        if (context == null) {
            return;
        }
        try {
            toast = ToastCompat.makeToast(context, Toast.LENGTH_SHORT, message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.obtainIdle().reportError(e);
        } catch (Error e) {
            Throwable error = e;
            error.printStackTrace();
            CrashLogger.obtainIdle().reportError(error);
        }
    }

    public static void showCustomToast(Context context, String msg) {
        if (context == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(2131559142, null);

        try {
            Toast oldToast = (lastToast != null) ? lastToast.get() : null;
            if (oldToast != null) {
                oldToast.cancel();
            }

            i_2.k("", "");
            i_2.k("", "");
            TextView text = toastView.findViewById(2131365402);
            text.setText(msg);

            Toast newToast;
            if (Build.VERSION.SDK_INT == 25) {
                newToast = ToastCompat.makeToast(context, Toast.LENGTH_SHORT, "");
            } else {
                newToast = new Toast(context);
            }
            newToast.setView(toastView);
            newToast.setDuration(Toast.LENGTH_SHORT);

            int yOffset = (int) context.getResources().getDimension(2131165727);
            if (context instanceof Activity && ((Activity) context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                yOffset = (int) context.getResources().getDimension(2131165921);
            }

            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }

            newToast.setGravity(Gravity.BOTTOM, 0, yOffset);
            newToast.show();
            lastToast = new WeakReference<>(newToast);

            Toast finalNewToast = newToast;
            handler.postDelayed(new ToastDismissRunnable(finalNewToast, 0), 100L);

        } catch (Exception e) {
            i_2.k("", "");
            i_2.k("", "");
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        } catch (Error e) {
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        }
    }

    public static void showToastWithDrawable(Context context, String text, Drawable drawable) {
        showToastAtOffset(context, text, false, drawable, -1);
    }

    public static void showToastWithIconRes(Context context, String text, boolean hasBackground, int iconResId) {
        showToastInternal(context, text, hasBackground, null, iconResId, -1, false);
    }

    public static void showToastWithIconAndOffset(Context context, String text, boolean hasBackground, int iconResId, int offsetY) {
        showToastInternal(context, text, hasBackground, null, iconResId, offsetY, false);
    }

    public static void showToastAtOffset(Context ctx, String text, boolean hasBackground, Drawable drawable, int offsetY) {
        showToastInternal(ctx, text, hasBackground, drawable, -1, offsetY, false);
    }

    /** The name the debug screens use for {@link #showToastAtOffset}. */
    public static void showToastNoFrequencyLimit(Context ctx, String text, boolean hasBackground, Drawable drawable, int offsetY) {
        showToastAtOffset(ctx, text, hasBackground, drawable, offsetY);
    }

    /** The name most callers use for {@link #showToastAtOffset}. */
    public static void showToast(Context ctx, String text, boolean hasBackground, Drawable drawable, int offsetY) {
        showToastAtOffset(ctx, text, hasBackground, drawable, offsetY);
    }

    public static void showToastInternal(Context context, String text, boolean hasBackground, Drawable drawable, int iconResId, int offsetY, boolean longDuration) {
        Context baseContext = context != null ? context : ReaderPdfApplication.getInstance();
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        View toastView = inflater.inflate(2131559141, null);

        try {
            Toast oldToast = (lastToast != null) ? lastToast.get() : null;
            if (oldToast != null) {
                oldToast.cancel();
            }

            TextView tvToast = toastView.findViewById(2131365402);
            AppCompatImageView imgToast = toastView.findViewById(2131363410);
            LinearLayout layout = toastView.findViewById(2131362180);

            tvToast.setText(text);

            if (drawable != null) {
                imgToast.setVisibility(View.VISIBLE);
                imgToast.setImageDrawable(drawable);
            } else if (iconResId != -1) {
                imgToast.setVisibility(View.VISIBLE);
                imgToast.setImageResource(iconResId);
            } else {
                imgToast.setVisibility(View.GONE);
            }

            if (hasBackground) {
                layout.setBackgroundResource(2131232809);
            }

            Toast finalToast;

            if (oldToast != null) {
                finalToast = oldToast;
            } else {
                if (Build.VERSION.SDK_INT == 25) {
                    finalToast = ToastCompat.makeToast(baseContext, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, "");
                } else {
                    finalToast = new Toast(baseContext);
                }

                lastToast = null;
            }

            finalToast.setView(toastView);
            finalToast.setDuration((longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));

            int baseOffset = (int) (offsetY > 0 ? offsetY : baseContext.getResources().getDimension(2131165898));
            finalToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, baseOffset);

            if (handler == null) {
                handler = new Handler(baseContext.getMainLooper());
            }

            if (lastToast == null || lastToast.get() == null) {
                lastToast = new WeakReference<>(finalToast);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    finalToast.show();
                }
            }, 100L);

        } catch (Exception e) {
            i_2.k("", "");
            i_2.k("", "");
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        } catch (Error e) {
            i_2.k("", "");
            i_2.k("", "");
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        }
    }

    public static void showInlineToast(View rootView, String message, boolean success, Drawable icon) {
        if (rootView == null) {
            return;
        }
        TextView tvMsg = rootView.findViewById(2131365211);
        ImageView imgView = rootView.findViewById(2131365209);
        LinearLayout layout = rootView.findViewById(2131365208);

        tvMsg.setText(message);
        if (icon != null) {
            imgView.setImageDrawable(icon);
        }
        if (success) {
            layout.setBackgroundResource(2131232809);
        } else {
            layout.setBackgroundResource(2131232806);
        }

        rootView.animate().cancel();
        rootView.setVisibility(View.VISIBLE);
        rootView.animate().alpha(1f).setDuration(300L).start();
    }

    public static void showToastWithStatusIcon(Context context, boolean success, String msg, boolean showBackground, int iconResId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(2131559143, null);

        try {
            Toast oldToast = (lastToast != null) ? lastToast.get() : null;
            if (oldToast != null) {
                oldToast.cancel();
            }

            TextView tvMsg = toastView.findViewById(2131365402);
            AppCompatImageView imgIcon = toastView.findViewById(2131363410);
            LinearLayout layout = toastView.findViewById(2131362180);

            tvMsg.setText(msg);
            imgIcon.setImageResource(iconResId);

            if (showBackground) {
                if (success) {
                    layout.setBackgroundResource(2131232809);
                } else {
                    layout.setBackgroundResource(2131232750);
                }
            }

            Toast finalToast;

            if (oldToast != null) {
                finalToast = oldToast;
            } else {
                if (Build.VERSION.SDK_INT == 25) {
                    finalToast = ToastCompat.makeToast(context, Toast.LENGTH_SHORT, "");
                } else {
                    finalToast = new Toast(context);
                }

                lastToast = null;
            }

            finalToast.setView(toastView);
            finalToast.setDuration(Toast.LENGTH_SHORT);

            int offsetTop = (int) context.getResources().getDimension(2131165898);
            finalToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetTop);

            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }

            if (lastToast == null || lastToast.get() == null) {
                lastToast = new WeakReference<>(finalToast);
            }

            handler.postDelayed(new ToastDismissRunnable(finalToast, 2), 100L);

        } catch (Exception e) {
            i_2.k("", "");
            i_2.k("", "");
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        } catch (Error e) {
            i_2.k("", "");
            i_2.k("", "");
            e.printStackTrace();

            CrashLogger.obtainIdle().reportError(e);
        }
    }
}
