/*
 * Binds a product list in which each row shows the name, price and stock quantity, plus a quantity
 * field and an add button. On add, the handler checks the entered quantity against stock and,
 * depending on which PosMenu radio button is checked, requires a selected user. It then stores the
 * line total, cart quantity and current balance on the product and passes it to addTocart.
 * addTocart keeps the static cart list free of repeated EPC codes by using the static map as a
 * set. Taps on a whole row are forwarded to an optional ItemClickListener.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SingletonClass;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists products with a quantity field and an add button. Accepted items go into the static cart
 * list cartItems.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;
    ArrayList<AssetDetailsForIssueReceive> assetDetailsItems;
    public Context context;

    /**
     * Static, so the cart outlives this adapter. The duplicate-check map below is static with it.
     */
    static ArrayList<AssetDetailsForIssueReceive> cartItems = new ArrayList<AssetDetailsForIssueReceive>();
    String username;
    /**
     * The key and value are both the EPC code, so the map is used only as a set of codes already
     * in the cart.
     */
    static HashMap<String, String> cartEpcCodes = new HashMap<String, String>();

    /**
     * The click handler reads rb_cash and rb_credit from this PosMenu instance to choose the
     * validation branch.
     */
    PosMenu pm=new PosMenu();

    /**
     * This constructor sets no fields, so the inflater, list and context stay null.
     */
    MyRecyclerViewAdapter(Context context) {
    }

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, ArrayList<AssetDetailsForIssueReceive> assetDetailsItems) {
        this.mInflater = LayoutInflater.from(context);
        this.assetDetailsItems = assetDetailsItems;
        this.context = context;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pos_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(assetDetailsItems.get(position));
        final AssetDetailsForIssueReceive product = assetDetailsItems.get(position);
        holder.textViewTitle.setText(product.getAssetName());
        // A cost of 50 gives "Rs.50".
        final String price = "Rs." +String.valueOf(product.getCost());
        final String stockQty  = String.valueOf(product.getQty());
        final String qty1 =  "Qty : " + String.valueOf(product.getQty());
        holder.textamt.setText(price);
        holder.textqty.setText(qty1);
        final int unitCost = product.getCost();


        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read at click time, so it reflects whatever the user has typed
                // since the row was bound.
                String enteredQty = holder.quantity.getText().toString();
                username = SingletonClass.getInstance().getUserName();

                // Cash requires no user. Credit, and the case where neither button is checked,
                // both require a non-null username before the quantity check, which is identical
                // in all three branches.
                if (pm.rb_cash.isChecked()) {
                    // The quantity must be non-empty and strictly less than stock: with stock 10,
                    // an entry of 9 passes and 10 is rejected. Non-numeric text throws
                    // NumberFormatException.
                    if (!enteredQty.equals("")&&Double.compare(Double.parseDouble(enteredQty),Double.parseDouble(stockQty))<0) {
                        // For example, 3 × 50 gives a total cost of 150. A decimal entry such as
                        // "2.5" passes the comparison above but throws NumberFormatException in
                        // Integer.parseInt.
                        int tc =Integer.parseInt(enteredQty)*unitCost;
                        // Mutates the product object from assetDetailsItems itself, so a copy
                        // already in the cart, being the same object, picks up the new quantity
                        // and total.
                        product.setTotalcost(tc);
                        product.setCartQty(enteredQty);
                        product.setCurrentBal(SingletonClass.getInstance().getCurrentBal());

                        addTocart(product);
                    } else {
                        Toast.makeText(context, "Please check your quantity ", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (pm.rb_credit.isChecked()) {
                    if (username!=null) {
                        if (!enteredQty.equals("")&&Double.compare(Double.parseDouble(enteredQty),Double.parseDouble(stockQty))<0) {
                            int tc =Integer.parseInt(enteredQty)*unitCost;
                            product.setTotalcost(tc);
                            product.setCartQty(enteredQty);
                            product.setCurrentBal(SingletonClass.getInstance().getCurrentBal());
                            addTocart(product);
                        } else {
                            Toast.makeText(context, "Please check your quantity ", Toast.LENGTH_SHORT).show();
                        }
                    }else {


                        Toast.makeText(context,"Select User",Toast.LENGTH_SHORT).show();
                    }

                }
                else {

                    if (username!=null) {


                        if (!enteredQty.equals("")&&Double.compare(Double.parseDouble(enteredQty),Double.parseDouble(stockQty))<0) {
                            int tc =Integer.parseInt(enteredQty)*unitCost;
                            product.setTotalcost(tc);
                            product.setCartQty(enteredQty);
                            product.setCurrentBal(SingletonClass.getInstance().getCurrentBal());


                            addTocart(product);
                        } else {
                            Toast.makeText(context, "Please check your quantity ", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else{
                        Toast.makeText(context,"Select User",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Adds the product only if its EPC code is not already in cartEpcCodes. A repeat add leaves
     * the cart unchanged but shows the same "added" message, while the quantity and total set just
     * before the call still apply through the shared object.
     */
    private void addTocart(AssetDetailsForIssueReceive p) {
        if (!cartEpcCodes.containsKey(p.getEpcCode())) {
            cartItems.add(p);
            cartEpcCodes.put(p.getEpcCode(),p.getEpcCode());
            Toast.makeText(context,p.getAssetName()+" "+"is added to cart", Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(context,p.getAssetName()+" "+"is added to cart", Toast.LENGTH_SHORT).show();
        }
    }

    public AssetDetailsForIssueReceive getItem(int position) {
        return assetDetailsItems.get(position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return assetDetailsItems.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTitle, textamt, textqty;
        EditText quantity;
        Button btn_add;

        ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textamt = itemView.findViewById(R.id.textamt);
            textqty = itemView.findViewById(R.id.textqty);
            quantity = itemView.findViewById(R.id.et_qty);
            btn_add = itemView.findViewById(R.id.bt_addcart);

            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is being
            // removed, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // There is no listener until this is called, and row taps are ignored while it is null.
        this.mClickListener = itemClickListener;
    }


    // callback for row clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
