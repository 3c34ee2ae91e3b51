package app.kids.ui;

/**
 * Declares how a component injects members into a ChildActionSheet.
 */
public interface Hilt_KidsFragment_BottomSheetInjector {
  void inject(ChildActionSheet fragment);
}
