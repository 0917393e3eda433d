/*
 * Fills one case card from a CaseData. bindData sets the title, reference, status, optional custom
 * data, EBT balances, caseworker line, certification date and member list, showing or hiding each
 * view. It then calls bindContactListeners, which clears the action buttons and adds call, email,
 * SMS and custom link actions through ActionsDataBinder. It also fills the overflow spinner and
 * sets bottom padding on the card's text views. The ActionButtonViewHolder getters hand the action
 * row, buttons and spinner to that binder.
 */
package com.lanbedex.selfservice.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanbedex.citizenframeworklib.base.BaseDMViewHolder
import com.lanbedex.citizenframeworklib.data.models.BalanceData
import com.lanbedex.citizenframeworklib.data.models.CaseData
import com.lanbedex.dm.framework.adapters.CardOverflowAdapter
import com.lanbedex.dm.framework.adapters.binding.ActionButtonViewHolder
import com.lanbedex.dm.framework.adapters.binding.ActionsDataBinder
import com.lanbedex.dm.framework.listeners.EmailClickListener
import com.lanbedex.dm.framework.listeners.OnURLClickListener
import com.lanbedex.dm.framework.listeners.SMSClickListener
import com.lanbedex.dm.framework.utils.CodeLookupCollection
import com.lanbedex.dm.framework.utils.DateUtil
import com.lanbedex.dm.framework.utils.LogUtil
import com.lanbedex.dm.framework.utils.StringUtil
import com.lanbedex.selfservice.lib.R
import java.util.Date
import org.odk.collect.android.utilities.MoneyUtil
import org.odk.collect.android.utilities.PhoneNumberClickListener

/**
 * Views are looked up once at construction and reused on every bind. Each branch therefore sets
 * both the visible and the gone state, so a recycled card doesn't keep the previous case's
 * content.
 */
class CasesViewHolder(private val recycledView: View) : BaseDMViewHolder<CaseData>(recycledView),
    ActionButtonViewHolder {

    private val context: Context = recycledView.context

    private val caseName: TextView = recycledView.findViewById<TextView>(R.id.case_name)
    private val caseRefrenceId: TextView = recycledView.findViewById<TextView>(R.id.case_refrence_id)
    private val caseStatus: TextView = recycledView.findViewById<TextView>(R.id.case_status_text)
    private val ebtBalance: TextView = recycledView.findViewById<TextView>(R.id.ebt_balance_text)
    private val caseWorker: TextView = recycledView.findViewById<TextView>(R.id.case_worker_name)
    private val caseMembersList: TextView = recycledView.findViewById<TextView>(R.id.case_members_list)
    private val certificationDue: TextView = recycledView.findViewById<TextView>(R.id.certification_due_text)
    private val menu: Spinner = recycledView.findViewById<Spinner>(R.id.case_menu)
    private val actionButton1: Button = recycledView.findViewById<Button>(R.id.case_action_item_1)
    private val actionButton2: Button = recycledView.findViewById<Button>(R.id.case_action_item_2)
    private val caseMembersIcon: ImageView = recycledView.findViewById<ImageView>(R.id.case_members_image)
    private val caseActionRow: LinearLayout = recycledView.findViewById<LinearLayout>(R.id.cases_actions_row)

    /**
     * At most one of these two shows the custom data; the case's isCustomDataInMoreDetailsPanel
     * flag picks which.
     */
    private val customDataTop: TextView = recycledView.findViewById<TextView>(R.id.case_custom_data_top)
    private val customDataMore: TextView = recycledView.findViewById<TextView>(R.id.case_custom_data_more)

    override fun bindData(caseData: CaseData, position: Int) {
        val card: CardView = recycledView.findViewById<CardView>(R.id.case_item_card)
        // Each bind makes the card fill its list cell in both width and height.
        card.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )
        val customData: String = caseData.customData
        val customDataInMoreDetailsPanel = caseData.isCustomDataInMoreDetailsPanel

        var displayView: TextView
        var hideView: TextView

        // No custom data hides both panels. Otherwise the chosen panel gets the text through
        // StringUtil.setHTML and is made selectable, and the other panel is hidden.
        if(StringUtil.isNullOrEmpty(customData)){
            customDataMore.visibility = View.GONE
            customDataTop.visibility = View.GONE
        } else {
            if (customDataInMoreDetailsPanel) {
                displayView = customDataMore
                hideView = customDataTop
            } else {
                displayView = customDataTop
                hideView = customDataMore
            }
            StringUtil.setHTML(customData, displayView);
            displayView.visibility = View.VISIBLE;
            displayView.setTextIsSelectable(true);
            hideView.visibility = View.GONE;
        }
        val caseMembers: String = caseData.getCaseMembers(context)
        val ebtBalances: List<BalanceData> = caseData.ebtBalances

        // Each balance becomes one line, and the lines are joined into one text view; an empty
        // list hides the view.
        if (ebtBalances.isEmpty()){
            ebtBalance.visibility = View.GONE
        } else {
            ebtBalance.visibility = View.VISIBLE
            val fullEbtString = SpannableStringBuilder()
            for (ebtBal in ebtBalances) {
                var ebtText: String
                val balanceDate = ebtBal.balanceDate
                // A code lookup is done only for a non-null type. A null type, or one missing from
                // the table, picks one of the string variants without a type.
                val balanceType = if (ebtBal.balanceType == null) {
                    null
                } else CodeLookupCollection.getInstance().get("DMEBTBalanceType", ebtBal.balanceType)
                    ?.value

                val amount = MoneyUtil.format(ebtBal.balanceAmount)
                // The empty date is never used, since a null date picks a string variant without a
                // date.
                val date = if (balanceDate != null) {
                    DateUtil.getDateInLongFormatWithRelativeInBrackets(
                        context, balanceDate
                    )
                } else ""
                val currency = ebtBal.currencySymbol

                // One of four string resources is chosen by which of type and date are present.
                // For example, a known type with a null date uses case_ebt_balance_text_nodate
                // with type, currency and amount.
                ebtText = if (balanceDate == null && balanceType == null) {
                    context.getString(
                        R.string.case_ebt_balance_text_nobalancetype_nodate, currency, amount
                    )
                } else if (balanceType == null) {
                    context.getString(
                        R.string.case_ebt_balance_text_nobalancetype, currency, amount, date
                    )
                } else if (balanceDate == null) {
                    context.getString(
                        R.string.case_ebt_balance_text_nodate, balanceType, currency, amount
                    )
                } else {
                    context.getString(
                        R.string.case_ebt_balance_text, balanceType, currency, amount, date
                    )
                }
                val span = SpannableString(ebtText)
                // The currency symbol and the formatted amount are the substrings given the
                // case_ebtbalance_text style.
                val formatStrings = listOf(currency, amount)
                StringUtil.addStyleToText(
                    context,
                    span,
                    formatStrings,
                    R.style.case_ebtbalance_text,
                )
                // A newline goes only between entries, so the text has no leading or trailing
                // break.
                if (fullEbtString.toString().isNotEmpty()) {
                    fullEbtString.append("\n")
                }
                fullEbtString.append(span)
            }
            ebtBalance.text = fullEbtString
        }
        val nextCertificationDate: Date = caseData.nextCertificationDate

        caseName.text = caseData.caseTypeLocalizedString
        caseRefrenceId.text = caseData.reference
        val caseStatusText: String = caseData.caseStatusLocalizedString
        val furtherInfo: String = caseData.caseStatusFurtherInfo
        // Further info, when present, switches to the case_status_extra resource, which takes both
        // the status and the info.
        val caseStatusString: String = if (StringUtil.isNullOrEmpty(furtherInfo)) {
            context.getString(R.string.case_status, caseStatusText)
        } else {
            context.getString(
                R.string.case_status_extra, caseStatusText, furtherInfo
            )
        }
        val caseStatusSpan = SpannableString(caseStatusString)
        caseStatus.text = caseStatusSpan

        val caseWorkerName: String = caseData.caseWorkerName
        // The caseworker line is hidden when the case has no worker name.
        if (!StringUtil.isNullOrEmpty(caseWorkerName)){
            val caseWorkerText: String = context.getString(R.string.case_worker_info)
            caseWorker.text = String.format(
                caseWorkerText, caseWorkerName
            )
            caseWorker.visibility = View.VISIBLE
        } else {
            caseWorker.visibility = View.GONE
        }

        // The certification line is always shown, with the date in long form plus the relative
        // part that DateUtil's method adds in brackets.
        val certInfo = DateUtil.getDateInLongFormatWithRelativeInBrackets(
            context, nextCertificationDate
        )

        val certText: String = context.getString(R.string.case_certification_due)
        val certTextWithInfo = String.format(
            certText, certInfo
        )
        val certDueTextWithStyle = SpannableString(certTextWithInfo)
        certificationDue.text = certDueTextWithStyle
        certificationDue.visibility = View.VISIBLE

        // This call must follow the visibility set for certification, caseworker, EBT and status,
        // because bindContactListeners picks which view gets bottom padding from those
        // visibilities.
        bindContactListeners(this, caseData)

        // With no members, both the icon and the list are hidden.
        if(StringUtil.isNullOrEmpty(caseMembers)){
            caseMembersIcon.visibility = (View.GONE)
            caseMembersList.visibility = (View.GONE)
        }
        else{
            caseMembersList.text = caseMembers
            caseMembersIcon.visibility = (View.VISIBLE)
            caseMembersList.visibility = (View.VISIBLE)
        }


    }

    /**
     * Called only from bindData, with this as viewHolder. Both the actions and the custom links
     * are added to this holder.
     */
    private fun bindContactListeners(
        viewHolder: CasesViewHolder,
        data: CaseData
    ) {

        // Both buttons are hidden first so a recycled card starts with no actions. After the
        // actions are added, actionButton1's visibility decides whether the action row shows.
        actionButton1.visibility = View.GONE
        actionButton2.visibility = View.GONE

        // A new adapter on every bind keeps the previous case's menu entries off this card.
        // Selections are passed on to it.
        val adapter = CardOverflowAdapter(context)
        menu.adapter = adapter
        menu.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Label used in the action texts when an agency contact replaces the caseworker.
        val agencyRecipient: String = context.getString(R.string.us)

        // The caseworker's first name is the text before the first single space. A name that
        // starts with a space gives an empty first name.
        val firstName: String = if (StringUtil.isNullOrEmpty(data.getCaseWorkerName())) {
            ""
        } else {
            val caseWorkerName: String = data.getCaseWorkerName()
            caseWorkerName.split(" ")[0]
        }
        var email: String?
        var emailText: String?
        var phone: String?
        var phoneText: String?
        var sms: String?
        var smsText: String?

        if (!StringUtil.isNullOrEmpty(data.getCaseWorkerEmail())) {
            email = data.getCaseWorkerEmail()
            emailText = context.getString(R.string.mail_recipient, firstName)
        } else if (!StringUtil.isNullOrEmpty(data.getAgencyEmail())) {
            email = data.getAgencyEmail()
            emailText = context.getString(R.string.mail_recipient, agencyRecipient)
        } else {
            email = null
            emailText = null
        }

        if (!StringUtil.isNullOrEmpty(data.getCaseWorkerPhone())) {
            phone = data.getCaseWorkerPhone()
            phoneText = context.getString(R.string.call_recipient, firstName)
        } else if (!StringUtil.isNullOrEmpty(data.getAgencyPhone())) {
            phone = data.getAgencyPhone()
            phoneText = context.getString(R.string.call_recipient, agencyRecipient)
        } else {
            phone = null
            phoneText = null
        }

        // SMS uses the mobile numbers, not the phone numbers used for calls.
        if (!StringUtil.isNullOrEmpty(data.getCaseWorkerMobile())) {
            sms = data.getCaseWorkerMobile()
            smsText = context.getString(R.string.sms_recipient, firstName)
        } else if (!StringUtil.isNullOrEmpty(data.getAgencyMobile())) {
            sms = data.getAgencyMobile()
            smsText = context.getString(R.string.sms_recipient, agencyRecipient)
        } else {
            sms = null
            smsText = null
        }

        // Listeners are built even when their value is null, but each is added only when its value
        // is present.
        val phoneListener = PhoneNumberClickListener(phone)

        val smsListener = SMSClickListener(sms, "")

        val emailListener = EmailClickListener(email)


        // Actions are added in the order call, email, SMS, then custom links.
        if (!StringUtil.isNullOrEmpty(phone)) {
            ActionsDataBinder.addAction(
                viewHolder,
                phoneText, phoneListener
            )
        }

        if (!StringUtil.isNullOrEmpty(email)) {
            ActionsDataBinder.addAction(
                viewHolder,
                emailText, emailListener
            )
        }

        if (!StringUtil.isNullOrEmpty(sms)) {
            ActionsDataBinder.addAction(
                viewHolder,
                smsText, smsListener
            )
        }

        // Any exception while reading the links is logged and stops the loop. Actions added before
        // it stay in place.
        try {
            val addtnlLinks = data.customURLLinks

            for (addtlLink in addtnlLinks) {
                val url = addtlLink.url
                val label = addtlLink.label

                ActionsDataBinder.addAction(
                    this, label, OnURLClickListener(url)
                )
            }
        } catch (e: java.lang.Exception) {
            LogUtil.error("CasesViewHolder", "Error parsing JSON.", e)
        }
        // A visible first button shows the action row and clears bottom padding on the text views.
        // Otherwise the row is hidden, and bottom padding is added only when the case has no
        // members.
        if (actionButton1.visibility == View.VISIBLE) {
            caseActionRow.visibility = View.VISIBLE
            certificationDue.setPadding(0, 0, 0, 0)
            caseWorker.setPadding(0, 0, 0, 0)
            ebtBalance.setPadding(0, 0, 0, 0)
            caseStatus.setPadding(0, 0, 0, 0)
        } else {
            caseActionRow.visibility = View.GONE
            if (StringUtil.isNullOrEmpty(data.getCaseMembers(context))) {
                val padding = context.resources.getDimensionPixelSize(R.dimen.card_padding)
                // card_padding goes to the first visible view among certification, caseworker and
                // EBT, else to the status. bindData makes certificationDue visible before this
                // call, so from there the first branch is taken.
                if (certificationDue.visibility == View.VISIBLE) {
                    certificationDue.setPadding(0, 0, 0, padding)
                } else if (caseWorker.visibility == View.VISIBLE) {
                    caseWorker.setPadding(0, 0, 0, padding)
                } else if (ebtBalance.visibility == View.VISIBLE) {
                    ebtBalance.setPadding(0, 0, 0, padding)
                } else {
                    caseStatus.setPadding(0, 0, 0, padding)
                }
            }
        }

        // The overflow spinner is shown only when the adapter holds more than one entry.
        if (adapter.count > 1) {
            menu.visibility = View.VISIBLE
        } else {
            menu.visibility = View.GONE
        }
    }

    /**
     * These getters give the holder's action row, buttons and spinner through the
     * ActionButtonViewHolder interface.
     */
    override fun getActionsRow() : LinearLayout{
        return caseActionRow
    }
    override fun getFirstActionButton() : Button {
        return actionButton1
    }
    override fun getSecondActionButton() : Button {
        return actionButton2
    }

    /**
     * This card has no progress button, so the getter returns null.
     */
    override fun getProgressButton() : Nothing? {
        return null
    }


    override fun getOverflowSpinner() : Spinner {
        return menu
    }
}
