/*
 * Connects BookPictureActivity's annotated fields and its click handler to real views. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity, then gives the clickable views a debouncing listener that forwards to buttonClick.
 * Those seven clickable views are also kept here so that unbind can detach their listeners. unbind
 * clears the activity's fields and then the listeners, and it can run only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;

public class BookPictureActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private BookPictureActivity target;

    /**
     * Each of these holds one view that has a click listener, so unbind can remove it later.
     */
    private View view2131296545;
    private View view2131296332;
    private View view2131296377;
    private View view2131296431;
    private View view2131296424;
    private View view2131296827;
    private View view2131296511;

    @UiThread
    public BookPictureActivity_ViewBinding(BookPictureActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content;
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookPictureActivity_ViewBinding(final BookPictureActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'mViewPager'", NoSlideViewPager.class);
        target.bookpicture_tab = Utils.findRequiredViewAsType(source, R.id.bookpicture_tab_layout, "field 'bookpicture_tab'", RelativeLayout.class);
        target.bookpicture_delete_tab = Utils.findRequiredViewAsType(source, R.id.bookpicture_tab_delete_layout, "field 'bookpicture_delete_tab'", RelativeLayout.class);
        target.bookshelf_name = Utils.findRequiredViewAsType(source, R.id.bookshelves_name, "field 'bookshelf_name'", TextView.class);
        target.bookshelf_img = Utils.findRequiredViewAsType(source, R.id.bookshelves_select, "field 'bookshelf_img'", ImageView.class);
        target.bookpicture_name = Utils.findRequiredViewAsType(source, R.id.bookpicture_name, "field 'bookpicture_name'", TextView.class);
        target.bookpicture_img = Utils.findRequiredViewAsType(source, R.id.bookpicture_select, "field 'bookpicture_img'", ImageView.class);
        // This view is both a field and a click target, so it is found once, cast into the field,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.code_scan_img, "field 'codescan' and method 'buttonClick'");
        target.codescan = Utils.castView(view, R.id.code_scan_img, "field 'codescan'", ImageView.class);
        view2131296545 = view;
        // A debouncing listener drops further clicks until its posted re-enable runs, so a double
        // tap reaches buttonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        target.book_picture_layout = Utils.findRequiredViewAsType(source, R.id.book_picture_layout, "field 'book_picture_layout'", RelativeLayout.class);
        target.book_picture_delete_layout = Utils.findRequiredViewAsType(source, R.id.book_picture_delete_layout, "field 'book_picture_delete_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.all_delete_book, "field 'is_select_book_name' and method 'buttonClick'");
        target.is_select_book_name = Utils.castView(view, R.id.all_delete_book, "field 'is_select_book_name'", TextView.class);
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        // These views only carry clicks, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'buttonClick'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookshelves_layout, "method 'buttonClick'");
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookpicture_layout, "method 'buttonClick'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_layout, "method 'buttonClick'");
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_delete_book, "method 'buttonClick'");
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookPictureActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.bookpicture_tab = null;
        target.bookpicture_delete_tab = null;
        target.bookshelf_name = null;
        target.bookshelf_img = null;
        target.bookpicture_name = null;
        target.bookpicture_img = null;
        target.codescan = null;
        target.book_picture_layout = null;
        target.book_picture_delete_layout = null;
        target.is_select_book_name = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer refer to it.
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
    }
}
