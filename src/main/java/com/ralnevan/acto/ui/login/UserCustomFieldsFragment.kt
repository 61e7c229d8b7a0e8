/*
 * Shows one text field per custom field name passed in through the arguments. When Finish is
 * pressed, it gathers the entries into a map keyed by field name. CustomFieldsAdapter builds the
 * rows and labels each one through its hint. The Finish handler reads the values back from the
 * RecyclerView's child views by index. The map reaches the activity's listener only when no field
 * is empty.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.acto.R
import com.ralnevan.acto.databinding.FragmentUserCustomFieldsBinding
import com.ralnevan.acto.databinding.ItemCustomFieldBinding

class UserCustomFieldsFragment : Fragment() {
    private var mListener: LoginEmailPWDFragment.LoginListener? = null
    private var listOfCustomFields: ArrayList<String>? = null
    private var bindingUserCustomFields: FragmentUserCustomFieldsBinding? = null
    private val binding get() = bindingUserCustomFields!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is to a nullable type, so a null activity leaves mListener null, and the later
        // call uses ?. to skip it.
        mListener = activity as LoginEmailPWDFragment.LoginListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        bindingUserCustomFields = FragmentUserCustomFieldsBinding.inflate(inflater, container, false)
        // This is null when the key is absent. In that case onViewCreated sets up no list and no
        // Finish handler.
        listOfCustomFields = requireArguments().getStringArrayList("external_custom_fields_list")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listOfCustomFields != null) {
            val adapter = CustomFieldsAdapter(listOfCustomFields)
            binding.recyclerViewCustomFields.adapter = adapter
            binding.recyclerViewCustomFields.layoutManager = LinearLayoutManager(activity)
            // Nested scrolling is turned off so the list does not scroll on its own.
            binding.recyclerViewCustomFields.isNestedScrollingEnabled = false

            binding.btnFinish.setOnClickListener {
                val customFieldsMap = HashMap<String, String>()
                // For 3 fields, i is 2 and j runs 0..2. For an empty list, i is -1, the range is
                // empty and an empty map is sent.
                var i = listOfCustomFields!!.size.minus(1)
                for (j in 0..i) {
                    // The child at index j is taken as the row for field j.
                    val cardView = binding.recyclerViewCustomFields.getChildAt(j)
                    val customData = cardView.findViewById<EditText>(R.id.custom_field_1).text.toString()
                    // Only an exact empty string counts as unfilled, so whitespace-only input is
                    // accepted.
                    if (customData != "") {
                        customFieldsMap[listOfCustomFields!![j]] = customData
                    } else {
                        // A toast is shown for each empty field, so two blanks give two toasts.
                        // That field is also left out of the map.
                        Toast.makeText(context, R.string.please_fill_all_details, Toast.LENGTH_LONG)
                            .show()
                    }
                }

                // only finish when every field has been filled in
                if (customFieldsMap.size == listOfCustomFields!!.size) {
                    // Reached only when the map holds one entry per field name, meaning none was
                    // empty.
                    mListener?.customFieldsFinishPressed(customFieldsMap)
                }
            }
        }

    }

    /**
     * Creates one row per field name and labels each row through its hint. The rows do not store
     * the text typed into them.
     */
    private class CustomFieldsAdapter(private val listOfCustomFields: List<String>?) :
            RecyclerView.Adapter<CustomFieldsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCustomFieldBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return ViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Safe to use !! here, since a null list makes getItemCount 0 and this is never
            // called.
            holder.bindViews(listOfCustomFields!![position])
        }

        override fun getItemCount() = listOfCustomFields?.size ?: 0

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Binds the inflated item root again to reach its views.
             */
            val binding = ItemCustomFieldBinding.bind(itemView)
            fun bindViews(customField: String) {
                // The hint is the custom_field string, a space, then the field name.
                binding.customField1.hint = binding.root.context.getString(R.string.custom_field) + " " + customField
            }
        }

    }

    companion object {
        /**
         * The list is stored under "external_custom_fields_list", the key onCreateView reads.
         */
        fun getInstance(listOfCustomFields: ArrayList<String>): UserCustomFieldsFragment {
            val args = Bundle()
            args.putStringArrayList("external_custom_fields_list", listOfCustomFields)
            val fragment = UserCustomFieldsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
