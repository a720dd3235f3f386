/*
 * Binds one refund rate row rooted at a LinearLayout, with fee inputs, a delete button, an image
 * and two ConstraintLayout sections for the top fee and the not-invoice fee. bind requires all
 * sixteen ids it looks up, including labels, units and two divider views, to exist. It throws a
 * NullPointerException naming the first absent id. The section layouts and the delete button are
 * exposed under two field names each. inflate is the usual entry and ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.salmontech.elnetra.R;

/**
 * A view binding class for the layout {@code R.layout.refund_rate_item}.
 */
public final class RefundRateItemBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Found by id clNotInvoice; the clNotInvoice alias field below points to this same
   * ConstraintLayout.
   */
  public final ConstraintLayout notInvoiceLayout;

  public final ImageView deleteButton;

  /**
   * fee and feeNotInvoice are the editable inputs, found by ids fee and feeNotInvoice; lookup
   * would fail with ClassCastException if those ids held non-EditText views.
   */
  public final EditText fee;

  public final EditText feeNotInvoice;

  public final ImageView image;

  public final ConstraintLayout topFeeLayout;

  /**
   * The same views under their layout ids, as RefundRateAdapter2 names them.
   */
  public final ConstraintLayout clNotInvoice;

  public final ImageView delete;

  public final ConstraintLayout rlTopFee;

  private RefundRateItemBinding(LinearLayout root, ConstraintLayout notInvoiceLayout,
      ImageView deleteButton, EditText fee, TextView feeLower, EditText feeNotInvoice, TextView feeUp,
      ImageView image, ConstraintLayout topFeeLayout, TextView title1, TextView title2,
      TextView title3, TextView tvNotInvoice, TextView unit, TextView unit1, View viewLine1,
      View viewLine2) {
    this.root = root;
    this.notInvoiceLayout = notInvoiceLayout;
    this.deleteButton = deleteButton;
    this.fee = fee;
    this.feeNotInvoice = feeNotInvoice;
    this.image = image;
    this.topFeeLayout = topFeeLayout;
    // Aliases are assigned from the same arguments as their primary fields, so clNotInvoice,
    // delete and rlTopFee are identical to notInvoiceLayout, deleteButton and topFeeLayout.
    this.clNotInvoice = notInvoiceLayout;
    this.delete = deleteButton;
    this.rlTopFee = topFeeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RefundRateItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself for the LinearLayout cast in bind;
    // when attachToParent is true, parent must be non-null or addView throws.
    View view = inflater.inflate(R.layout.refund_rate_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RefundRateItemBinding bind(View view) {
    // Lookups are sequential and stop at the first missing id, so the exception reports only one
    // absent view even when several are missing.
    ConstraintLayout notInvoiceLayout = view.findViewById(R.id.clNotInvoice);
    if (notInvoiceLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.clNotInvoice)));
    }
    // deleteButton comes from id delete, and topFeeLayout below comes from rlTopFee; the alias
    // fields carry these id names.
    ImageView deleteButton = view.findViewById(R.id.delete);
    if (deleteButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.delete)));
    }
    EditText fee = view.findViewById(R.id.fee);
    if (fee == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fee)));
    }
    TextView feeLower = view.findViewById(R.id.fee_lower);
    if (feeLower == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fee_lower)));
    }
    EditText feeNotInvoice = view.findViewById(R.id.feeNotInvoice);
    if (feeNotInvoice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.feeNotInvoice)));
    }
    TextView feeUp = view.findViewById(R.id.fee_up);
    if (feeUp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fee_up)));
    }
    ImageView image = view.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }
    ConstraintLayout topFeeLayout = view.findViewById(R.id.rlTopFee);
    if (topFeeLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rlTopFee)));
    }
    TextView title1 = view.findViewById(R.id.title1);
    if (title1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title1)));
    }
    TextView title2 = view.findViewById(R.id.title2);
    if (title2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title2)));
    }
    TextView title3 = view.findViewById(R.id.title3);
    if (title3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title3)));
    }
    TextView tvNotInvoice = view.findViewById(R.id.tvNotInvoice);
    if (tvNotInvoice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvNotInvoice)));
    }
    TextView unit = view.findViewById(R.id.unit);
    if (unit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unit)));
    }
    TextView unit1 = view.findViewById(R.id.unit1);
    if (unit1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unit1)));
    }
    // The dividers are typed as plain View, so any view type under ids view1 and view2 passes this
    // check; only their absence throws.
    View viewLine1 = view.findViewById(R.id.view1);
    if (viewLine1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view1)));
    }
    View viewLine2 = view.findViewById(R.id.view2);
    if (viewLine2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view2)));
    }
    // The root must be a LinearLayout or the cast throws ClassCastException; every argument is
    // non-null because each lookup above was checked.
    return new RefundRateItemBinding((LinearLayout) view, notInvoiceLayout, deleteButton, fee, feeLower, feeNotInvoice, feeUp, image, topFeeLayout, title1, title2, title3, tvNotInvoice, unit, unit1, viewLine1, viewLine2);
  }
}
