/*
 * Wraps an ElementEditTextView as a text element on the constructor canvas, keeping the font name,
 * color and gravity in fields so they can be read back without querying the view. The constructor
 * applies the defaults (black, left, default font, base size) and wires a text watcher to a
 * measure listener: an edit raises a flag, and the next measure re-centers the pivot on the
 * resized item and refreshes the canvas controls. The container's touch interceptor reads the
 * needsClick flag. Scaling routes through setScaleToView, which caps the scale at 15.
 */
package com.talroza.app_v2.constructor.ui.elements;

import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.helpers.TypefaceHelper;
import com.talroza.app_v2.constructor.mvp.model.ConstructorFontsModelProd;
import com.talroza.app_v2.constructor.ui.fragments.Canvas;
import com.talroza.app_v2.constructor.ui.fragments.ParentCanvas;

public abstract class TextElement extends Element<ElementEditTextView> {

    /**
     * Read only by the container's interceptor; the constructor sets it false, so
     * onInterceptResult returns true.
     */
    private boolean needsClick;
    /**
     * Set before every text change and cleared on the next measure, so only the first measure
     * after an edit triggers a re-center.
     */
    private boolean needsChangeSize;

    private String typeface;
    private int color;
    private int typeGravity;

    /**
     * Size passed to setTextSize in the constructor, before any user change.
     */
    public  static final float BASE_TEXT_SIZE = 22f;

    private Fragment activity;

    /**
     * When addInCenter is true, the fragment must be a Canvas, because setCenterElement casts it
     * to one.
     */
    public TextElement(final Fragment activity, View v, View.OnTouchListener EventListener, float viewWidth, float viewHeight, boolean addInCenter, final ParentCanvas canvas) {
        super(activity.getActivity(), v, EventListener, R.layout.text_element_of_constructor);

        this.needsClick = false;
        this.needsChangeSize = false;

        this.color = Color.BLACK;
        this.typeGravity = Gravity.LEFT;

        setDefaultTypeface();

        this.activity = activity;

        element.setTextSize(BASE_TEXT_SIZE);

        element.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                needsChangeSize = true;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        item.setOnMeasureListener(new EventsLinearLayout.OnMeasureListener() {
            @Override
            public void onMeasure() {
                if (needsChangeSize) {
                    // Posted so the runnable reads the item's position and size after the layout
                    // pass that follows the edit.
                    item.post(new Runnable() {
                        @Override
                        public void run() {
                            // Pivot is the item's center, e.g. x 100 and width 60 give a pivot x
                            // of 130.
                            centerPivot((item.getX() + (item.getWidth() / 2f)), (item.getY() + (item.getHeight() / 2f)));
                            canvas.setParamsControl();
                        }
                    });
                    // Cleared at once rather than in the runnable, so measures that happen before
                    // it runs queue nothing more.
                    needsChangeSize = false;
                }
            }
        });



        this.getElementContainer().setEventInterceptor(new EventsLinearLayout.EventInterceptor() {
            @Override
            public boolean onInterceptResult() {
                return !needsClick;
            }
        });

        if (addInCenter) {
            setCenterElement(viewWidth, viewHeight);
        }



        element.setLongClickable(false);
    }

    @Override
    public void setCenterElement(float viewWidth, float viewHeight) {
        super.setCenterElement(viewWidth,viewHeight);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.element.getLayoutParams();

        // Offsets by the margins so the element sits near the middle, e.g. width 400 and
        // leftMargin 20 give x 180.
        this.setX((viewWidth / 2) - layoutParams.leftMargin);
        this.setY((viewHeight/2) - layoutParams.bottomMargin);

        // Posted so the text prompt opens after the element has been placed and laid out.
        this.element.post(new Runnable() {
            @Override
            public void run() {
                ((Canvas) activity).showEnterTextElement(element.getText().toString());
            }
        });
    }

    public void setText(String textElement) {
        this.element.setText(textElement);
    }

    public void setTypeface(String fontName) {
        this.saveTypeFace(fontName);
        // The font name is stored before the path lookup, so getTypeface returns it even if the
        // lookup fails.
        String pathFont = new ConstructorFontsModelProd().getFontDataByFontName(fontName).getPath();

        this.element.setTypeface( TypefaceHelper.createTypeface(pathFont));
    }

    public void setTextSize(float fontSize) {
        this.element.setTextSize(fontSize);
    }

    public String getText() {
        return this.element.getText().toString();
    }

    @Override
    public void setScaleToView(float scale) {
        // Caps both the stored scale and the view scale, e.g. 20 becomes 15 in both.
        if (scale > 15f) {
            setScale(15f);
            scale = 15f;
        }

        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    @Override
    public void twoFingersScale(float scale) {
        super.twoFingersScale(scale);
        // Reapplies the scale stored by the parent, which passes through the 15 cap.
        setScaleToView(this.getScale());
    }

    public void saveTypeFace(String font) {
        typeface = font;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setColor(Integer color) {
        this.color = color;

        this.element.setTextColor(color);
    }

    // Cycles the alignment: left -> right -> center -> left.
    public void setGravity() {
        int gravity = this.typeGravity;
        int newGravity;

        switch (gravity) {
            case Gravity.CENTER: newGravity = Gravity.LEFT; break;
            case Gravity.RIGHT: newGravity = Gravity.CENTER; break;
            case Gravity.LEFT: newGravity = Gravity.RIGHT; break;

            // NO_GRAVITY matches no case, so once it is reached, later calls keep returning
            // NO_GRAVITY.
            default: newGravity = Gravity.NO_GRAVITY; break;
        }
        setGravity(newGravity);
    }

    public Layout.Alignment getAlignment() {
        int gravity = this.typeGravity;
        Layout.Alignment newAlignment;

        switch (gravity) {
            case Gravity.CENTER: newAlignment = Layout.Alignment.ALIGN_CENTER; break;
            // Alignment values are relative to the text direction, so RIGHT maps to
            // ALIGN_OPPOSITE.
            case Gravity.RIGHT: newAlignment = Layout.Alignment.ALIGN_OPPOSITE; break;
            case Gravity.LEFT: newAlignment = Layout.Alignment.ALIGN_NORMAL; break;

            default: newAlignment = Layout.Alignment.ALIGN_NORMAL; break;
        }
        return newAlignment;
    }

    public void setGravity(int gravity) {
        this.typeGravity = gravity;

        this.element.setGravity(this.typeGravity);
    }

    public int getTypeGravity() {
        return typeGravity;
    }

    public int getColor() {
        return color;
    }

    /**
     * Called from the constructor before the activity field is assigned; setTypeface does not use
     * that field.
     */
    private void setDefaultTypeface() {
        this.setTypeface(new ConstructorFontsModelProd().getDataOfDefaultFont().getFontName());
    }
}
