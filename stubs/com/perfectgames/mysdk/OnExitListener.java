// Stand-in for the ad SDK's exit listener.
package com.perfectgames.mysdk;

public interface OnExitListener {
    void onExitEvent();
}
