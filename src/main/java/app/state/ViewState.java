package app.state;

/**
 * States a data screen moves through. DEFAULT is blank, before any load starts.
 */
public enum  ViewState {
    DEFAULT,//空白(默认)
    LOADING,//加载中
    EMPTY,//空数据
    ERROR,//加载失败
    SUCCESS,//成功
}
