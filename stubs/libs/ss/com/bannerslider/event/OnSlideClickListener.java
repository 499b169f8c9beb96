// Stand-in for the banner slider library (ss.com.bannerslider; not served by Maven Central): told
// which slide was tapped.
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
