// Stand-in for EasyFloat's show pattern (com.lzf.easyfloat.enums.ShowPattern). The stand-in
// shows every float in the window of the activity it was built with (see EasyFloat).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
