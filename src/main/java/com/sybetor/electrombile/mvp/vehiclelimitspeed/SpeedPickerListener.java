/*
 * Adapts the picker's selection callback to the activity by keeping the speed labels it was built
 * with and forwarding them, with the three selected indices, to onSpeedPicked.
 */
package com.sybetor.electrombile.mvp.vehiclelimitspeed;

import com.sybetor.electrombile.widget.picker.OptionsPickerView;

final class SpeedPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    private final VehicleLimitSpeedActivity activity;
    private final String[] speeds;
    
    private SpeedPickerListener(VehicleLimitSpeedActivity activity, String[] speeds){
        this.activity = activity;
        this.speeds = speeds;
    }
    
    /**
     * The constructor is private, so create is the only way to obtain one.
     */
    public static OptionsPickerView.OnOptionsSelectListener create(VehicleLimitSpeedActivity activity, String[] speeds){
        return new SpeedPickerListener(activity, speeds);
    }
    
    @Override
    public void onOptionsSelect(int options1, int options2, int options3){
        this.activity.onSpeedPicked(this.speeds, options1, options2, options3);
    }
}
