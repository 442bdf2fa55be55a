package android.databinding;

/**
 * 数据绑定编译器生成的组件接口。本应用的绑定只用静态的绑定适配器，所以没有成员。
 */
public interface DataBindingComponent {
}
