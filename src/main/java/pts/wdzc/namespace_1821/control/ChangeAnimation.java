package pts.wdzc.namespace_1821.control;

/*
 * 切换动画：TheuserView只声明了这个字段，没有调用任何方法
 * */
public class ChangeAnimation {

}
