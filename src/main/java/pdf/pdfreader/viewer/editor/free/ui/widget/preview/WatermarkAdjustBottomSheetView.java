/*
 * Provides a bottom-sheet panel for adjusting a watermark's color, opacity, font size, density and
 * rotation. createBinding inflates the layout and resolves each required child, and fails with the
 * missing view's resource name if any is absent. setupListeners wires the buttons, color list and
 * seek bars so that each change reads all five current values from the controls and pushes them,
 * with an adjust-type code, to the listener, which is cast to ErrorLogger to reach the reader
 * activity. Cancel restores the watermark's temporary state, confirm copies its values into
 * WatermarkConfig and SettingsStore, and both then close the panel. updateWatermark loads values
 * into the controls and needs the colorAdapter that setupListeners creates.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget.preview;

import views.ViewLookup;

import app.ads2.LocaleUtils;
import app.ads2.ViewClickListener;
import app.ads2.SettingsStore;
import app.ads2.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WatermarkAdjustBinding;

import app.preview.listeners.ErrorLogger;
import app.analytics.EventLogger;
import app.font.keys.ColorEntry;
import adapter.ColorAdapter;
import app.config.WatermarkConfig;
import app.reflect.PropertyRef;

import java.util.ArrayList;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.WatermarkInfo;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.ColorAlphaSeekBar;

public class WatermarkAdjustBottomSheetView extends BaseBottomSheetView<WatermarkAdjustBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Declares no methods; every use of the listener in this class casts it to ErrorLogger, so a
     * listener of any other type fails with ClassCastException on its first callback.
     */
    public interface WatermarkAdjustListener {
    }

    /**
     * Offset between the size seek bar's progress and the font size: progress 0 means size 10, and
     * progress 14 means size 24.
     */
    public final int minSize = 10;
    /**
     * Offset between the rotate seek bar's progress and the angle: progress 0 means -180 and
     * progress 180 means 0.
     */
    public final int minRotate = -180;

    public WatermarkAdjustBottomSheetView(Context context) {
        super(context);
    }

    public WatermarkAdjustBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatermarkAdjustBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When null, slider and color changes only update the labels and the buttons do nothing; set
     * through setOnColorItemClickListener.
     */
    public WatermarkAdjustListener listener;
    /**
     * Created in setupListeners; its selectedColor is the color that every slider handler sends
     * along with the changed value.
     */
    public ColorAdapter colorAdapter;

    /**
     * These static helpers let the anonymous listeners below reach the private getters and
     * setColor.
     */
    public static int densityOf(WatermarkAdjustBottomSheetView view) {
        return view.getRealWatermarkDensity();
    }

    public static int rotateOf(WatermarkAdjustBottomSheetView view) {
        return view.getRealWatermarkRotate();
    }

    public static int sizeOf(WatermarkAdjustBottomSheetView view) {
        return view.getRealWatermarkSize();
    }

    public static void applyColor(WatermarkAdjustBottomSheetView view, int color) {
        view.setColor(color);
    }

    @Override
    public final WatermarkAdjustBinding createBinding(LayoutInflater inflater, BaseBottomSheetView parent) {
        // Inflated with the parent so layout params resolve, but attachToRoot is false and the
        // view is added explicitly on the next line.
        View root = inflater.inflate(2131558938, parent, false);
        parent.addView(root);
        // id of the first required child that is missing from the layout
        int missingId;
        // Each step stores its id in missingId before the lookup, so breaking out of the block
        // leaves missingId naming the first absent view; some views are only checked for presence
        // and never passed to the binding.
        lookup:
        {
            missingId = 2131361939;
            AppCompatImageView cancelButton = (AppCompatImageView) ViewLookup.findChildViewById(2131361939, root);
            if (cancelButton == null) break lookup;
            missingId = 2131361940;
            AppCompatImageView confirmButton = (AppCompatImageView) ViewLookup.findChildViewById(2131361940, root);
            if (confirmButton == null) break lookup;
            missingId = 2131362058;
            ColorAlphaSeekBar alphaSeekBar = (ColorAlphaSeekBar) ViewLookup.findChildViewById(2131362058, root);
            if (alphaSeekBar == null) break lookup;
            // The inflated root is itself the top LinearLayout of the binding; a layout with a
            // different root type would throw ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131362229;
            LinearLayout colorAlphaLayout = (LinearLayout) ViewLookup.findChildViewById(2131362229, root);
            if (colorAlphaLayout == null) break lookup;
            missingId = 2131363123;
            if ((TextView) ViewLookup.findChildViewById(2131363123, root) == null) break lookup;
            missingId = 2131363871;
            LinearLayout moreLayout = (LinearLayout) ViewLookup.findChildViewById(2131363871, root);
            if (moreLayout == null) break lookup;
            missingId = 2131365259;
            ConstraintLayout titleLayout = (ConstraintLayout) ViewLookup.findChildViewById(2131365259, root);
            if (titleLayout == null) break lookup;
            missingId = 2131366017;
            if ((ConstraintLayout) ViewLookup.findChildViewById(2131366017, root) == null) break lookup;
            missingId = 2131366018;
            TextView alphaValueText = (TextView) ViewLookup.findChildViewById(2131366018, root);
            if (alphaValueText == null) break lookup;
            missingId = 2131366019;
            if ((TextView) ViewLookup.findChildViewById(2131366019, root) == null) break lookup;
            missingId = 2131366020;
            RecyclerView colorRecyclerView = (RecyclerView) ViewLookup.findChildViewById(2131366020, root);
            if (colorRecyclerView == null) break lookup;
            missingId = 2131366021;
            ConstraintLayout densityLayout = (ConstraintLayout) ViewLookup.findChildViewById(2131366021, root);
            if (densityLayout == null) break lookup;
            missingId = 2131366022;
            AppCompatSeekBar densitySeekBar = (AppCompatSeekBar) ViewLookup.findChildViewById(2131366022, root);
            if (densitySeekBar == null) break lookup;
            missingId = 2131366023;
            TextView densityValueText = (TextView) ViewLookup.findChildViewById(2131366023, root);
            if (densityValueText == null) break lookup;
            missingId = 2131366024;
            TextView densityTitleText = (TextView) ViewLookup.findChildViewById(2131366024, root);
            if (densityTitleText == null) break lookup;
            missingId = 2131366028;
            ConstraintLayout rotateLayout = (ConstraintLayout) ViewLookup.findChildViewById(2131366028, root);
            if (rotateLayout == null) break lookup;
            missingId = 2131366029;
            AppCompatSeekBar rotateSeekBar = (AppCompatSeekBar) ViewLookup.findChildViewById(2131366029, root);
            if (rotateSeekBar == null) break lookup;
            missingId = 2131366030;
            TextView rotateValueText = (TextView) ViewLookup.findChildViewById(2131366030, root);
            if (rotateValueText == null) break lookup;
            missingId = 2131366031;
            TextView rotateTitleText = (TextView) ViewLookup.findChildViewById(2131366031, root);
            if (rotateTitleText == null) break lookup;
            missingId = 2131366032;
            if ((ConstraintLayout) ViewLookup.findChildViewById(2131366032, root) == null) break lookup;
            missingId = 2131366033;
            AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) ViewLookup.findChildViewById(2131366033, root);
            if (sizeSeekBar == null) break lookup;
            missingId = 2131366034;
            TextView sizeValueText = (TextView) ViewLookup.findChildViewById(2131366034, root);
            if (sizeValueText == null) break lookup;
            missingId = 2131366035;
            if ((TextView) ViewLookup.findChildViewById(2131366035, root) == null) break lookup;
            // Reached only when every lookup above found its view.
            return new WatermarkAdjustBinding(rootLayout, cancelButton, confirmButton, alphaSeekBar,
                    colorAlphaLayout, moreLayout, titleLayout, alphaValueText, colorRecyclerView,
                    densityLayout, densitySeekBar, densityValueText, densityTitleText, rotateLayout,
                    rotateSeekBar, rotateValueText, rotateTitleText, sizeSeekBar, sizeValueText);
        }
        // Reached only through a break; the id is turned into its resource name, which is appended
        // to a fixed message in the thrown exception.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(kotlin.collections.i_2.k("OmlAcwZuLSBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==",
                "9Iw3oJob").concat(resourceName));
    }

    @Override
    public final void setupViews(Context context) {
    }

    @Override
    public final void setupListeners(Context context) {
        // Skipped when the base class has no behavior yet.
        if (sheetBehavior != null) {
            sheetBehavior.K = false;
        }

        // The alpha bar's direction follows whether the current locale is right-to-left.
        binding.alphaSeekBar.setRightAligned(LocaleUtils.isRtlLocale(context));
        // The alpha bar will not go below 10 in its real-progress units.
        binding.alphaSeekBar.setMinAlpha(10);

        binding.cancelButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Without a listener, cancel neither restores nor closes the panel.
                if (listener != null) {
                    ErrorLogger host = (ErrorLogger) listener;
                    String category = kotlin.collections.i_2.k("I2FEZSdtDXJr", "BbsDfEUB");
                    String action = kotlin.collections.i_2.k("I2FEZSdtDXIKXwRkOnUGdAtjVG4BZQtfJ2w5Y2s=", "h31LDPVC");
                    // The activity is reached through the listener's own field, not through this
                    // view's context.
                    ReaderPreviewActivity activity = host.activity;
                    EventLogger.logEvent(activity, category, action);
                    PDFReaderView readerView = activity.readerView;
                    if (readerView != null) {
                        WatermarkInfo watermarkInfo = readerView.getWatermarkInfo();
                        if (watermarkInfo != null) {
                            // Drop the unsaved changes and redraw
                            watermarkInfo.restoreTemp();
                            // The redraw makes the preview show the restored values rather than
                            // the last slider state.
                            activity.readerView.refreshWatermark();
                        }
                    }
                    // The panel closes even when there is no reader view or no watermark info.
                    activity.closeWatermarkAdjust();
                }
            }
        });
        binding.confirmButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Without a listener, confirm neither saves nor closes.
                if (listener != null) {
                    ErrorLogger host = (ErrorLogger) listener;
                    String category = kotlin.collections.i_2.k("L2EZZSptOXJr", "0imsu2V8");
                    String action = kotlin.collections.i_2.k("RmEHZUttEnJcXwZkWHVFdA5vA18TbDljaw==", "Iz1s9s62");
                    ReaderPreviewActivity activity = host.activity;
                    EventLogger.logEvent(activity, category, action);
                    PDFReaderView readerView = activity.readerView;
                    if (readerView != null) {
                        WatermarkInfo watermarkInfo = readerView.getWatermarkInfo();
                        if (watermarkInfo != null) {
                            // The flag is checked once before the group, so a single confirm can
                            // log several detail events: if alpha and color both changed, two are
                            // logged and the flag is set, and later confirms on the same activity
                            // log none.
                            if (!activity.watermarkEventLogged) {
                                if (watermarkInfo.isAlphaChange()) {
                                    activity.watermarkEventLogged = true;
                                    EventLogger.logEventWithDetail(activity, kotlin.collections.i_2.k("I2FEZSdtDXJr", "cLMvZFYN"),
                                            kotlin.collections.i_2.k("GGEAZUNtVnJcXxFhXnVTXzJoCW4XZQ==", "nWot17gg"),
                                            kotlin.collections.i_2.k("HXBWYx90eQ==", "rFr7vbMU"), false);
                                }
                                if (watermarkInfo.isColorChange()) {
                                    activity.watermarkEventLogged = true;
                                    EventLogger.logEventWithDetail(activity, kotlin.collections.i_2.k("I2FEZSdtDXJr", "3ILWAYNJ"),
                                            kotlin.collections.i_2.k("I2EaZTNtD3JcXxFhXnVTXzJoCW4XZQ==", "2zTnAnPq"),
                                            kotlin.collections.i_2.k("O28Bb3I=", "5rK4bZ8c"), false);
                                }
                                if (watermarkInfo.isRotateChange()) {
                                    activity.watermarkEventLogged = true;
                                    EventLogger.logEventWithDetail(activity, kotlin.collections.i_2.k("L2EZZSptOXJr", "LQMaYYMf"),
                                            kotlin.collections.i_2.k("L2EZZSptOXIfXyVhGHUgXzZoN25VZQ==", "0eexxSrA"),
                                            kotlin.collections.i_2.k("GG8BYQdl", "ypjus92K"), false);
                                }
                                if (watermarkInfo.isFontSizeChange()) {
                                    activity.watermarkEventLogged = true;
                                    EventLogger.logEventWithDetail(activity, kotlin.collections.i_2.k("I2FEZSdtDXJr", "sBEQhthN"),
                                            kotlin.collections.i_2.k("I2FEZSdtDXIKXxNhPHUQXzdoVG4FZQ==", "lG1AuTKD"),
                                            kotlin.collections.i_2.k("K2kXZQ==", "Mb0ilXBb"), false);
                                }
                                if (watermarkInfo.isSpaceChange()) {
                                    activity.watermarkEventLogged = true;
                                    EventLogger.logEventWithDetail(activity, kotlin.collections.i_2.k("L2EZZSptOXJr", "0tYMSnSE"),
                                            kotlin.collections.i_2.k("L2EZZSptOXIfXyVhGHUgXzZoN25VZQ==", "qiC5W99H"),
                                            kotlin.collections.i_2.k("KGkZY2g=", "8202jYGE"), false);
                                }
                            }
                            // The shared config instance receives the values first, then the same
                            // values are written to the settings store below.
                            WatermarkConfig config = WatermarkConfig.Holder.INSTANCE;
                            config.color = watermarkInfo.getWatermarkColor();
                            config.alpha = watermarkInfo.getWatermarkAlpha();
                            config.fontSize = watermarkInfo.getWatermarkFontSize();
                            config.space = watermarkInfo.getWatermarkSpace();
                            config.rotate = watermarkInfo.getWatermarkRotate();

                            // Persist the chosen values for the next watermark
                            SettingsStore store = SettingsStore.INSTANCE;
                            int watermarkColor = watermarkInfo.getWatermarkColor();
                            // Indexes 4 to 8 must match the property each delegate belongs to;
                            // reordering the store's properties would pair a delegate with the
                            // wrong one.
                            PropertyRef<Object>[] properties = SettingsStore.delegatedProperties;
                            SettingsStore.watermarkColorDelegate.setValue(store, properties[4], watermarkColor);
                            int watermarkAlpha = watermarkInfo.getWatermarkAlpha();
                            SettingsStore.watermarkAlphaDelegate.setValue(store, properties[5], watermarkAlpha);
                            int watermarkFontSize = watermarkInfo.getWatermarkFontSize();
                            SettingsStore.watermarkFontSizeDelegate.setValue(store, properties[6], watermarkFontSize);
                            int watermarkSpace = watermarkInfo.getWatermarkSpace();
                            SettingsStore.watermarkSpaceDelegate.setValue(store, properties[7], watermarkSpace);
                            int watermarkRotate = watermarkInfo.getWatermarkRotate();
                            SettingsStore.watermarkRotateDelegate.setValue(store, properties[8], watermarkRotate);
                        }
                    }
                    // Closes whether or not values were saved.
                    activity.closeWatermarkAdjust();
                }
            }
        });

        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the bar's real progress followed by a fixed suffix string, not
                // the raw progress argument.
                binding.alphaValueText.setText(binding.alphaSeekBar.getRealProgress() + kotlin.collections.i_2.k("JQ==", "8a0IWnZ7"));
                if (listener != null) {

                    // The color comes from the adapter's current selection, so an alpha change
                    // keeps whatever color is highlighted.
                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    // The adjust-type codes in this class are 0 for color, 1 for alpha, 2 for
                    // size, 3 for density and 4 for rotate.
                    int adjustType = 1;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Sends the same values again once the drag ends, so the listener also gets a call
            // carrying the final position.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 1;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }
        });

        // Created here rather than at construction, so calling updateWatermark before
        // setupListeners hits a null adapter.
        colorAdapter = new ColorAdapter(context);
        binding.colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.colorRecyclerView.setAdapter(colorAdapter);

        // Replaces the adapter's items with the default palette and asks for a full reload.
        ArrayList colors = AppUtils.buildDefaultColors(getContext());
        ArrayList items = colorAdapter.items;
        items.clear();
        items.addAll(colors);
        colorAdapter.notifyDataSetChanged();
        // Retints the alpha bar first so the bar matches the new color, then pushes type 0 using
        // the picked entry's color rather than reading selectedColor.
        colorAdapter.onColorSelectedListener = new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(ColorEntry entry, int position) {
                applyColor(WatermarkAdjustBottomSheetView.this, entry.color);

                if (listener != null) {
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 0; // color
                    ((ErrorLogger) listener).applyWatermarkValue(entry.color, alpha, size, density, rotate, adjustType);
                }

            }

        };


        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the derived size, not the raw progress: progress 5 displays 15.
                binding.sizeValueText.setText(sizeOf(WatermarkAdjustBottomSheetView.this) + "");
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 2;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 2;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }
        });

        binding.moreLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reveals the density and rotate rows and hides the button itself; show() puts
                // them back in this collapsed state.
                binding.moreLayout.setVisibility(GONE);
                binding.densityTitleText.setVisibility(VISIBLE);
                binding.densityLayout.setVisibility(VISIBLE);
                binding.rotateTitleText.setVisibility(VISIBLE);
                binding.rotateLayout.setVisibility(VISIBLE);
            }
        });

        binding.densitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Density has no offset, so the label equals the raw progress.
                binding.densityValueText.setText(densityOf(WatermarkAdjustBottomSheetView.this) + "");
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 3;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 3;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }
        });

        binding.rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the derived angle: progress 200 displays 20.
                binding.rotateValueText.setText(rotateOf(WatermarkAdjustBottomSheetView.this) + "");
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 4;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {

                    int color = colorAdapter.selectedColor;
                    colorAdapter.findPositionByColor(color);
                    int alpha = binding.alphaSeekBar.getRealProgress();
                    int size = sizeOf(WatermarkAdjustBottomSheetView.this);
                    int density = densityOf(WatermarkAdjustBottomSheetView.this);
                    int rotate = rotateOf(WatermarkAdjustBottomSheetView.this);
                    int adjustType = 4;
                    ((ErrorLogger) listener).applyWatermarkValue(color, alpha, size, density, rotate, adjustType);
                }
            }
        });
    }

    @Override
    public final void show() {
        // The advanced rows are collapsed before the base show, so each opening starts with only
        // color, alpha and size visible.
        binding.moreLayout.setVisibility(VISIBLE);
        binding.densityTitleText.setVisibility(GONE);
        binding.densityLayout.setVisibility(GONE);
        binding.rotateTitleText.setVisibility(GONE);
        binding.rotateLayout.setVisibility(GONE);

        super.show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Adds nothing to the base handling.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Despite the name, this listener receives every callback in this class, not just color
     * clicks.
     */
    public void setOnColorItemClickListener(WatermarkAdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the adapter's selection and reloads the list so the highlight follows the color, then
     * writes each control. Once listeners are set, a setProgress that changes a bar's value fires
     * that bar's onProgressChanged, so callbacks can arrive while later fields still hold their
     * old values.
     */
    public final void updateWatermark(int color, int alpha, int size, int density, int rotate) {
        colorAdapter.selectedColor = color;
        colorAdapter.notifyDataSetChanged();

        setColor(color);
        setWatermarkAlpha(alpha);
        setSize(size);
        setDensity(density);
        setRotate(rotate);
    }

    public void setMaxAlpha(int max) {
        // Changes only the alpha bar's maximum; the value and its label are left as they are.
        binding.alphaSeekBar.setMax(max);
    }


    /**
     * Tints the alpha bar with the color; the thumb turns black only when the color equals that
     * one resource color, and white otherwise.
     */
    private void setColor(int color) {
        binding.alphaSeekBar.setBaseColor(color);
        if (color == ContextCompat.getColor(getContext(), 2131100339)) {
            binding.alphaSeekBar.setThumbColor(Color.BLACK);
        } else {
            binding.alphaSeekBar.setThumbColor(Color.WHITE);
        }
    }

    private void setWatermarkAlpha(int alpha) {
        binding.alphaSeekBar.setRealProgress(alpha);
        // The label reads the value back from the bar instead of echoing the argument.
        binding.alphaValueText.setText(binding.alphaSeekBar.getRealProgress() + kotlin.collections.i_2.k("JQ==", "zpsdZdYa"));

    }

    private void setSize(int size) {
        // Inverse of getRealWatermarkSize: size 24 gives progress 14, while size 8 gives progress
        // 0 and its label still shows 8.
        binding.sizeSeekBar.setProgress(Math.max(0, size - minSize));
        binding.sizeValueText.setText(size + "");
    }

    private void setDensity(int density) {
        // A negative density puts the bar at 0, but the label shows the value that was passed in.
        binding.densitySeekBar.setProgress(Math.max(0, density));
        binding.densityValueText.setText(density + "");
    }

    private void setRotate(int rotate) {
        // The angle is shifted by 180: rotate 30 gives progress 210, and rotate -180 gives 0; the
        // label shows the passed angle.
        binding.rotateSeekBar.setProgress(Math.max(minRotate, rotate - minRotate));
        binding.rotateValueText.setText(rotate + "");
    }

    /**
     * Adds horizontal padding to content inside the bottom sheet (left and right).
     *
     * @param paddingPx padding value in pixels.
     */
    public void setHorizontalPadding(int paddingPx) {
        // Returns without effect if called before the binding exists; only the color/alpha row and
        // the title row get the padding.
        if (binding == null) return;
        binding.colorAlphaLayout.setPadding(paddingPx, 0, paddingPx, 0);
        binding.titleLayout.setPadding(paddingPx, 0, paddingPx, 0);
    }

    private int getRealWatermarkSize(){
       // Progress 0 maps to the minimum size of 10.
       return binding.sizeSeekBar.getProgress() + minSize;
    }

    private int getRealWatermarkDensity(){
        // Density is read directly from the bar's progress with no offset.
        return binding.densitySeekBar.getProgress();
    }

    private int getRealWatermarkRotate(){
        // Adding the negative minRotate maps progress 0 to -180 and progress 180 to 0.
        return binding.rotateSeekBar.getProgress() + minRotate;
    }

}
