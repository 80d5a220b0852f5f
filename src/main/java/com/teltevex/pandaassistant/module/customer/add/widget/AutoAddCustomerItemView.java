/*
 * A form row that inflates auto_add_customer_item into itself and fills a title, a content text, a
 * star marker and an end arrow from styled attributes, with autoAddCustomerItemStyle as the
 * default style attribute. The child views are public fields, and callers change the texts through
 * the setters and read the content back with getTvContent.
 */
package com.teltevex.pandaassistant.module.customer.add.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoAddCustomerItemView extends FrameLayout {
	public TextView tvTitle;
	public TextView tvContent;
	public TextView ivArrow;
	public TextView ivStar;
	public boolean starVisible;
	public boolean arrowVisible;
	public boolean starHidden;

	public String titleText;
	public String contentText;

	/**
	 * Delegates to the attribute-set constructor with no attributes, so the layout is inflated
	 * here too.
	 */
	public AutoAddCustomerItemView(Context context) {
		this(context, null);
	}

	/**
	 * Returns null while the content still shows the '请选择' select prompt, so callers can tell an
	 * untouched row from a chosen value; any other text, including an empty one, comes back as is.
	 */
	public String getTvContent() {
		if (tvContent.getText().toString().equals("请选择")) {
			return null;
		} else {
			return tvContent.getText().toString();
		}
	}


	public void setTvContent(String str) {
		tvContent.setText(str);
	}


	public void setTvTitle(String str) {
		tvTitle.setText(str);
	}


	public AutoAddCustomerItemView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoAddCustomerItemStyle);
	}

	public AutoAddCustomerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray ta = context.obtainStyledAttributes(attrs,
			com.teltevex.pandaassistant.R.styleable.autoAddCustomerItemView, defStyleAttr, 0);
		// These are indices into the styleable array, so they must follow that array's attribute
		// order; an attribute set neither in XML nor in the style gives false or null.
		starVisible = ta.getBoolean(3, false);
		arrowVisible = ta.getBoolean(4, false);
		starHidden = ta.getBoolean(2, false);

		titleText = ta.getString(1);
		contentText = ta.getString(0);
		ta.recycle();

		LayoutInflater.from(context).inflate(R.layout.auto_add_customer_item, this);

		tvTitle = findViewById(R.id.tv_title);
		tvContent = findViewById(R.id.tv_content);
		ivStar = findViewById(R.id.iv_star);

		ivArrow = findViewById(R.id.iv_arrow_end);

		// starVisible wins: with it true the star shows whatever starHidden says; otherwise
		// starHidden removes it with GONE, and with both false it stays INVISIBLE, keeping its
		// space.
		int star = starVisible ? VISIBLE : starHidden ? GONE : INVISIBLE;
		ivStar.setVisibility(star);
		ivArrow.setVisibility(arrowVisible ? VISIBLE : GONE);

		tvTitle.setText(titleText);
		tvContent.setText(contentText);
	}
}
