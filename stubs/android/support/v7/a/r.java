package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's AlertDialog builder under its shrunk name, which no registry
 * here serves. Its field a holds what ColorSetRadioListener sets; a() hands the title, the button,
 * the view and cancelable on to the framework's AlertDialog.Builder.
 */
public class r {

	/** What the dialog is built from, under the shrunk names its callers set. */
	public static class Params {
		/** the caller's context */
		public final Context a;
		/** the title */
		public CharSequence f;
		/** the positive button's text and listener */
		public CharSequence i;
		public DialogInterface.OnClickListener j;
		/** cancelable */
		public boolean o;
		/** a layout id for the view (0: none), and whether its spacing is given; not handed on */
		public int v;
		public boolean B;
		/** the view */
		public View w;

		Params(Context context) {
			a = context;
		}
	}

	public final Params a;
	private final int theme;

	public r(Context context, int theme) {
		this.theme = theme;
		a = new Params(context);
	}

	public AlertDialog a() {
		return new AlertDialog.Builder(a.a, theme)
				.setTitle(a.f)
				.setPositiveButton(a.i, a.j)
				.setView(a.w)
				.setCancelable(a.o)
				.create();
	}
}
