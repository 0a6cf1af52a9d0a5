package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** One question page after the guide (fragment_inquiry_after_guide_page): title, subtitle, answers. */
public final class FragmentInquiryAfterGuidePageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final RecyclerView recyclerView;

    private FragmentInquiryAfterGuidePageBinding(LinearLayout root) {
        this.root = root;
        this.tvTitle = root.findViewById(R.id.inquiry_page_title);
        this.tvSubtitle = root.findViewById(R.id.inquiry_page_subtitle);
        this.recyclerView = root.findViewById(R.id.inquiry_page_list);
    }

    public static FragmentInquiryAfterGuidePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentInquiryAfterGuidePageBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_inquiry_after_guide_page, parent, attach));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
