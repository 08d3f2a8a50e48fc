package uz.shift.colorpicker;

public final class R {

	private R () {}

	public static final class styleable {
		public static final int [] LineColorPicker = new int [] {
				R.attr.colors,
				R.attr.orientation,
				R.attr.selectedColorIndex
		};
		public static final int LineColorPicker_colors = 0;
		public static final int LineColorPicker_orientation = 1;
		public static final int LineColorPicker_selectedColorIndex = 2;

		private styleable () {}
	};

	public static final class attr {
		public static final int colors = 0x7f0400a3;
		public static final int orientation = 0x7f04019d;
		public static final int selectedColorIndex = 0x7f0401eb;

		private attr () {}
	};

	public static final class id {
		public static final int horizontal = 0x7f09012d;
		public static final int vertical = 0x7f09032d;

		private id () {}
	};
};
