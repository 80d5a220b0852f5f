/*
 * Callback receiving a sign, a position and a selected string value.
 */
package app.selector.picker;

public interface OnValueSelectedListener {
    void onValueSelected(int sign,int position,String values);

}
