package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Binding of the debug tab's button list (fragment_debug): its buttons and the select-mode label. */
public final class DebugFragmentBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final Button btnAI;
    public final Button btnAI2;
    public final Button btnAI3;
    public final Button btnAbs;
    public final Button btnBuy;
    public final Button btnCanBuild32;
    public final Button btnCanBuild64;
    public final Button btnCanBuildCamera2;
    public final Button btnCanBuildDinmol;
    public final Button btnCanBuildMl;
    public final Button btnCanBuildTts;
    public final Button btnContentStartWebView;
    public final Button btnContentWideWebView;
    public final Button btnContentWrapContentWebView;
    public final Button btnConvertTextToPdfActivity;
    public final Button btnDamuaPro;
    public final Button btnDeleteScannerLanguage;
    public final Button btnDestroyPopupWindow;
    public final Button btnDetectedScannerLanguage;
    public final Button btnDeveloperMode;
    public final Button btnDownloadScannerLanguage;
    public final Button btnFileForegroundService;
    public final Button btnGetAllDownloadedScannerLanguage;
    public final Button btnGetAllSorted;
    public final Button btnGetAllSupportedScannerLanguage;
    public final Button btnMetaData;
    public final Button btnMinimalPrintService;
    public final Button btnPagePicker;
    public final Button btnSlideshowBoolean;
    public final Button btnSlideshowTxt;
    public final Button btnUseAi;
    public final Button btnUseDesktopMode;
    public final Button btnUseFirebase;
    public final Button btnUseShizuku;
    public final Button btnVerify;
    public final Button btnWebAddFeed;
    public final Button btnWebCrawlerCrawlerListener;
    public final Button btnWebCrawlerDownloadArticles;
    public final Button btnWebCrawlerGetCrawlerDao;
    public final Button btnWebGetArticles;
    public final Button btnWebGetFeedList;
    public final Button btnWebStartSearchActivity;
    public final Button btnWebStartSelectionActivity;
    public final Button btnWebStartUpdates;
    public final TextView tvSelectModeLabel;

    public DebugFragmentBinding(
            NestedScrollView rootView,
            Button btnAI,
            Button btnAI2,
            Button btnAI3,
            Button btnAbs,
            Button btnBuy,
            Button btnCanBuild32,
            Button btnCanBuild64,
            Button btnCanBuildCamera2,
            Button btnCanBuildDinmol,
            Button btnCanBuildMl,
            Button btnCanBuildTts,
            Button btnContentStartWebView,
            Button btnContentWideWebView,
            Button btnContentWrapContentWebView,
            Button btnConvertTextToPdfActivity,
            Button btnDamuaPro,
            Button btnDeleteScannerLanguage,
            Button btnDestroyPopupWindow,
            Button btnDetectedScannerLanguage,
            Button btnDeveloperMode,
            Button btnDownloadScannerLanguage,
            Button btnFileForegroundService,
            Button btnGetAllDownloadedScannerLanguage,
            Button btnGetAllSorted,
            Button btnGetAllSupportedScannerLanguage,
            Button btnMetaData,
            Button btnMinimalPrintService,
            Button btnPagePicker,
            Button btnSlideshowBoolean,
            Button btnSlideshowTxt,
            Button btnUseAi,
            Button btnUseDesktopMode,
            Button btnUseFirebase,
            Button btnUseShizuku,
            Button btnVerify,
            Button btnWebAddFeed,
            Button btnWebCrawlerCrawlerListener,
            Button btnWebCrawlerDownloadArticles,
            Button btnWebCrawlerGetCrawlerDao,
            Button btnWebGetArticles,
            Button btnWebGetFeedList,
            Button btnWebStartSearchActivity,
            Button btnWebStartSelectionActivity,
            Button btnWebStartUpdates,
            TextView tvSelectModeLabel) {
        this.rootView = rootView;
        this.btnAI = btnAI;
        this.btnAI2 = btnAI2;
        this.btnAI3 = btnAI3;
        this.btnAbs = btnAbs;
        this.btnBuy = btnBuy;
        this.btnCanBuild32 = btnCanBuild32;
        this.btnCanBuild64 = btnCanBuild64;
        this.btnCanBuildCamera2 = btnCanBuildCamera2;
        this.btnCanBuildDinmol = btnCanBuildDinmol;
        this.btnCanBuildMl = btnCanBuildMl;
        this.btnCanBuildTts = btnCanBuildTts;
        this.btnContentStartWebView = btnContentStartWebView;
        this.btnContentWideWebView = btnContentWideWebView;
        this.btnContentWrapContentWebView = btnContentWrapContentWebView;
        this.btnConvertTextToPdfActivity = btnConvertTextToPdfActivity;
        this.btnDamuaPro = btnDamuaPro;
        this.btnDeleteScannerLanguage = btnDeleteScannerLanguage;
        this.btnDestroyPopupWindow = btnDestroyPopupWindow;
        this.btnDetectedScannerLanguage = btnDetectedScannerLanguage;
        this.btnDeveloperMode = btnDeveloperMode;
        this.btnDownloadScannerLanguage = btnDownloadScannerLanguage;
        this.btnFileForegroundService = btnFileForegroundService;
        this.btnGetAllDownloadedScannerLanguage = btnGetAllDownloadedScannerLanguage;
        this.btnGetAllSorted = btnGetAllSorted;
        this.btnGetAllSupportedScannerLanguage = btnGetAllSupportedScannerLanguage;
        this.btnMetaData = btnMetaData;
        this.btnMinimalPrintService = btnMinimalPrintService;
        this.btnPagePicker = btnPagePicker;
        this.btnSlideshowBoolean = btnSlideshowBoolean;
        this.btnSlideshowTxt = btnSlideshowTxt;
        this.btnUseAi = btnUseAi;
        this.btnUseDesktopMode = btnUseDesktopMode;
        this.btnUseFirebase = btnUseFirebase;
        this.btnUseShizuku = btnUseShizuku;
        this.btnVerify = btnVerify;
        this.btnWebAddFeed = btnWebAddFeed;
        this.btnWebCrawlerCrawlerListener = btnWebCrawlerCrawlerListener;
        this.btnWebCrawlerDownloadArticles = btnWebCrawlerDownloadArticles;
        this.btnWebCrawlerGetCrawlerDao = btnWebCrawlerGetCrawlerDao;
        this.btnWebGetArticles = btnWebGetArticles;
        this.btnWebGetFeedList = btnWebGetFeedList;
        this.btnWebStartSearchActivity = btnWebStartSearchActivity;
        this.btnWebStartSelectionActivity = btnWebStartSelectionActivity;
        this.btnWebStartUpdates = btnWebStartUpdates;
        this.tvSelectModeLabel = tvSelectModeLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
