/*
 * Binds a list of chat messages to a RecyclerView, picking one of eight row layouts from each
 * message's kind and whether the signed-in member sent it. getItemViewType computes a code,
 * onCreateViewHolder inflates the matching binding, and MessageViewHolder with its four subclasses
 * pulls the shared and per-kind views out of that binding. onBindViewHolder fills the common date,
 * time, profile and unread parts, then hands off to bindText, bindImage, bindEmoticon or
 * bindCoupon. Neighbouring entries in items decide which date headers, avatars and times show, so
 * items must be in display order. A clipboard listener is registered only while the adapter is
 * attached to a list.
 */
package chatting.adapter

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.RequestOptions
import app.databinding.ActionPanelBinding
import app.databinding.ChatRoomBinding
import app.databinding.FriendEmoticonBinding
import app.databinding.FriendImageBinding
import app.databinding.FriendTextItemBinding
import app.databinding.MessageDateBinding
import app.databinding.MyEmoticonBinding
import app.databinding.MyImageBinding
import app.databinding.MyTextItemBinding
import app.contacts.BorderTransformation
import app.contacts.Utils2
import app.listeners2.ActionClickListener2
import app.contacts.ToastHolder
import com.bumptech.glide.RequestManager
import com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.model.ChattingMessageModel
import com.gallario.dailycafe.widget.CenteredIconButton
import helper.ChatHelper
import chatting.ChatMenuAction
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.ArrayList

/**
 * context supplies resources, dimensions and the clipboard service; glide loads every picture in
 * every row; app.accountHelper.memberNo decides which messages count as the signed-in member's
 * own.
 */
class ChattingAdapter(val app: BaseApplication, @JvmField val context: Context, val glide: RequestManager, dataList: List<ChattingMessageModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on every type, bind and count call; bindings compare each entry with its neighbours by
     * index, so replacing this list changes grouping as well as content.
     */
    var items: List<ChattingMessageModel> = dataList

    var chatHelper = ChatHelper(context)

    var itemClickListener: ChatAdapterCallbacks? = null

    /**
     * Menu sets per message kind: all five actions, text without REPORT, image without COPY, and
     * emoticon with only DELETE, FORWARD and SHARE; the init block fills them once, in this order.
     */
    val allMenuItems = ArrayList<ChatMenuAction>()
    val textMenuItems = ArrayList<ChatMenuAction>()
    val imageMenuItems = ArrayList<ChatMenuAction>()
    val emoticonMenuItems = ArrayList<ChatMenuAction>()
    
    var clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    
    var lastClipText = ""
    /**
     * Compared with the account's member number in onBindViewHolder; when they are equal, unread
     * counts are hidden on every row.
     */
    @JvmField var selectedMemberNo = ""

    /** The room shown; a tap on a photo opens this room's photos. */
    @JvmField var chattingRoomNo = ""
    /**
     * Screen density read once in init; above DisplayMetrics.DENSITY_XXHIGH, image and coupon rows
     * use their large width dimensions.
     */
    var densityDpi = 0

    /**
     * Holds this adapter; added and removed in onAttachedToRecyclerView and
     * onDetachedFromRecyclerView.
     */
    private val clipChangeListener = ClipboardChangeListener(this)

    init {
        allMenuItems.add(ChatMenuAction.COPY)
        allMenuItems.add(ChatMenuAction.DELETE)
        allMenuItems.add(ChatMenuAction.FORWARD)
        allMenuItems.add(ChatMenuAction.SHARE)
        allMenuItems.add(ChatMenuAction.REPORT)

        textMenuItems.add(ChatMenuAction.COPY)
        textMenuItems.add(ChatMenuAction.DELETE)
        textMenuItems.add(ChatMenuAction.FORWARD)
        textMenuItems.add(ChatMenuAction.SHARE)

        imageMenuItems.add(ChatMenuAction.DELETE)
        imageMenuItems.add(ChatMenuAction.FORWARD)
        imageMenuItems.add(ChatMenuAction.SHARE)
        imageMenuItems.add(ChatMenuAction.REPORT)

        emoticonMenuItems.add(ChatMenuAction.DELETE)
        emoticonMenuItems.add(ChatMenuAction.FORWARD)
        emoticonMenuItems.add(ChatMenuAction.SHARE)


        val configuration = context.resources.configuration
        this.densityDpi = configuration.densityDpi
    }


    /**
     * Order of checks sets priority: chattingType "2" or "3" makes a coupon row even if an
     * emoticon or image URL is present, an emoticon wins over an image, and anything else is text.
     * Own messages add 10, so a friend's image is 2 and the member's own coupon row is 14.
     */
    override fun getItemViewType(position: Int): Int {
        val mo = items[position]
        var type: Int

        type = if (mo.chattingType == "2" || mo.chattingType == "3") {
            4
        } else if (mo.emoticonUrl!=null && mo.emoticonUrl!!.isNotEmpty()) {
            3
        } else if (mo.imageUrl!=null && mo.imageUrl!!.isNotEmpty()) {
            2
        } else {
            1
        }

        if (mo.memberNo == app.accountHelper.memberNo) {
            type += 10
        }

        return type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)

        // Codes 1 to 4 use the friend layouts and 11 to 14 the member's own layouts; the codes
        // match the ones bindings are dispatched on in onBindViewHolder.
        holder = when (viewType) {
            1 -> TextViewHolder(FriendTextItemBinding.inflate(layoutInflater, parent))
            2 -> ImageViewHolder(FriendImageBinding.inflate(layoutInflater, parent, false))
            3 -> EmoticonViewHolder(FriendEmoticonBinding.inflate(layoutInflater, parent, false))
            4 -> CouponViewHolder(ChatRoomBinding.inflate(layoutInflater, parent, false))
            11 -> TextViewHolder(MyTextItemBinding.inflate(layoutInflater, parent, false))
            12 -> ImageViewHolder(MyImageBinding.inflate(layoutInflater, parent, false))
            13 -> EmoticonViewHolder(MyEmoticonBinding.inflate(layoutInflater, parent, false))
            14 -> CouponViewHolder(ActionPanelBinding.inflate(layoutInflater, parent, false))
            else -> EmoticonViewHolder(FriendTextItemBinding.inflate(layoutInflater, parent))
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder from onCreateViewHolder extends MessageViewHolder, so the shared date,
        // time, space, profile and unread views can be filled before the kind-specific binding.
        holder as MessageViewHolder
        val mo = items[position]

        holder.dateText.text = Utils2.formatDate(mo.regDate, "yyyy년 M월 dd일 E요일")
        holder.timeText.text = Utils2.formatDate(mo.regDate, "HH:mm")

        // Grouping against the previous message: the date header shows only when the day
        // (yyyyMMdd) changes, the spacer only when the sender changes, and the avatar hides when
        // the same sender posted in the same minute. For example, two friend messages at 10:05 on
        // the same day give the second no header, no spacer and an invisible avatar.
        if (position != 0) {
            holder.dateLayout.root.visibility = View.GONE

            val preRegDate = items[position - 1].regDate

            val strPreDate = Utils2.formatDate(preRegDate, "yyyyMMdd")
            val strDate = Utils2.formatDate(mo.regDate, "yyyyMMdd")

            val strPreRegDate2 = Utils2.formatDate(preRegDate, "yyyyMMddHHmm")
            val strRegDate2 = Utils2.formatDate(mo.regDate, "yyyyMMddHHmm")


            val preItem = items[position - 1]
            val currItem = items[position]

            if (holder.profileImage != null) {
                // INVISIBLE rather than GONE keeps the avatar's space, so grouped bubbles stay
                // aligned under the first one.
                holder.profileImage?.visibility =
                    if ((strPreRegDate2.compareTo(strRegDate2) == 0) && (preItem.memberNo.compareTo(
                            currItem.memberNo
                        ) == 0)
                    ) View.INVISIBLE else View.VISIBLE
            }

            holder.dateLayout.root.visibility = if (strPreDate.compareTo(strDate) == 0) View.GONE else View.VISIBLE
            holder.space.visibility = if (preItem.memberNo.compareTo(currItem.memberNo) == 0) View.GONE else View.VISIBLE
        } else {
            holder.dateLayout.root.visibility = View.VISIBLE
            holder.space.visibility = View.GONE

            if (holder.profileImage != null) {
                holder.profileImage?.visibility = View.VISIBLE
            }
        }

        // Grouping against the next message: the time hides when the next message comes from the
        // same sender in the same minute, so a run of messages shows its time only on the last
        // one, and the final row always shows it.
        if (position != itemCount - 1) {
            val nextItem = items[position + 1]

            val strPostRegDate2 = Utils2.formatDate(nextItem.regDate, "yyyyMMddHHmm")
            val strRegDate2 = Utils2.formatDate(mo.regDate, "yyyyMMddHHmm")

            holder.timeText.visibility = if ((strPostRegDate2.compareTo(strRegDate2) == 0) && (nextItem.memberNo.compareTo(
                    mo.memberNo
                ) == 0)
            ) View.INVISIBLE else View.VISIBLE
        } else {
            holder.timeText.visibility = View.VISIBLE
        }

        // Only friend layouts have a profile view, so own rows skip the avatar load; the
        // placeholder and error drawable cover a missing or failed thumbnail.
        if (holder.profileImage != null) {
            // 썸네일 이미지
            val borderSize = context.resources.getDimensionPixelOffset(R.dimen.chatProfileBorderSize)

            glide.load(mo.thumbnailUrl)
                .placeholder(R.drawable.group_4)
                .error(R.drawable.group_4)
                .centerCrop()
                .transform(BorderTransformation(borderSize, Color.parseColor("#0c000000")))
                .into(holder.profileImage!!)
        }

        // Only own layouts and the own coupon layout have an unread view. It shows when
        // notReadCount is non-empty and not "0" and the account differs from selectedMemberNo;
        // otherwise it is set to GONE so a recycled row does not keep an old count.
        if (holder.unreadCount != null) {
            if ((mo.notReadCount != null) && mo.notReadCount!!.isNotEmpty() && (mo.notReadCount != "0") && (app.accountHelper.memberNo != selectedMemberNo)) {
                holder.unreadCount!!.visibility = View.VISIBLE
                holder.unreadCount!!.text = mo.notReadCount
            } else {
                holder.unreadCount!!.visibility = View.GONE
            }
        }


        // Recomputes the view type for this position to pick the kind-specific binder; the casts
        // hold because onCreateViewHolder built the holder for that same type.
        when (getItemViewType(position)) {
            1, 11 -> bindText(holder, mo, position)
            2, 12 -> bindImage(holder as ImageViewHolder, mo, position)
            3, 13 -> bindEmoticon(holder as EmoticonViewHolder, mo, position)
            4, 14 -> bindCoupon(holder as CouponViewHolder, position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as MessageViewHolder
        super.onViewRecycled(holder)
        // Clearing the Glide request on an image row cancels a pending load so it cannot land in
        // the view after the holder is reused for another message.
        if (holder is ImageViewHolder) glide.clear(holder.image)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener gets this adapter, so it stays registered while the adapter is attached
        // to a list.
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clipboardManager.removePrimaryClipChangedListener(clipChangeListener)
    }

    private fun bindText(holder: RecyclerView.ViewHolder, mo: ChattingMessageModel, position: Int) {
        holder as TextViewHolder

        holder.messageText.text = mo.content
        // The listener gets the message and position, so a long press acts on the entry bound now,
        // not on whatever the row showed before.
        holder.messageText.setOnLongClickListener(TextLongClickListener(this, mo, position))
    }

    private fun bindEmoticon(holder: EmoticonViewHolder, mo: ChattingMessageModel, position: Int) {
        holder.emoticonImage.setOnClickListener(EmoticonClickListener(this, position))

        glide.load(mo.emoticonUrl).into(holder.emoticonImage)

        // 메시지가 없으면 이미지 기준, 있으면 메시지 기준으로 읽음 수/시간 위치를 맞춤
        if (mo.content.isNullOrEmpty()) {
            holder.messageText.visibility = View.GONE

            // Own emoticon rows have an unread view and move it; friend rows have none and move
            // the time instead.
            if (holder.unreadCount != null) {
                val params = holder.unreadCount.layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.endToStart = R.id.img
                }
            } else {
                val params = holder.timeText.layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    // Without text, the time fills the remaining width after the image (width 0
                    // with a weight). With text, the else branch restores wrap-content width, no
                    // weight and an anchor on the message.
                    params.constrainedWidth = true
                    params.horizontalWeight = 1.0f
                    params.width = 0
                    params.startToEnd = R.id.img
                }
            }
        } else {
            holder.messageText.visibility = View.VISIBLE
            holder.messageText.text = mo.content

            if (holder.unreadCount != null) {
                val params = holder.unreadCount.layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.endToStart = R.id.txtMessage
                }
            } else {
                val params = holder.timeText.layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.constrainedWidth = false
                    params.horizontalWeight = -1.0f
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.startToEnd = R.id.txtMessage
                }
            }
        }
    }

    /**
     * The fallback size is a square of the maximum width for the density; it stays in place when
     * the URL holds no usable size.
     */
    private fun bindImage(holder: ImageViewHolder, mo: ChattingMessageModel, position: Int) {
        var width: Int
        var height: Int

        if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
            width = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxLargeWidth)
            height = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxLargeWidth)
        } else {
            width = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxWidth)
            height = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxWidth)
        }

        // 파일명 끝의 "_너비_높이" 값으로 이미지 크기를 정함
        val url = mo.imageUrl!!.substring(0, mo.imageUrl!!.lastIndexOf("."))

        try {
            val split = url.split("_")

            // With fewer than three parts, neither branch runs, and the layout size stays as it
            // was.
            if (split.size > 2) {
                width = split[split.size - 2].toInt()
                height = split[split.size - 1].toInt()

                var maxWidth = 0

                if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
                    maxWidth = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxLargeWidth)
                } else {
                    maxWidth = context.resources.getDimensionPixelOffset(R.dimen.chattingImgMaxWidth)
                }
                // Only widths over the maximum are scaled, and the height keeps the same aspect
                // ratio; narrower images keep their own size.
                if (width > maxWidth) {
                    val rate = width.toFloat() / maxWidth.toFloat()

                    width = maxWidth
                    height = (height / rate).toInt()
                }

                holder.image.layoutParams.width = width
                holder.image.layoutParams.height = height
            }
        } catch (e: Exception) {
            holder.image.layoutParams.width = width
            holder.image.layoutParams.height = height
        }

        // Rounded corners and disk caching of both source and result for every chat photo.
        val mRequestOptions = RequestOptions()
            .transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.chattingImageRoundCorners)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        glide.load(mo.imageUrl).apply(mRequestOptions).into(holder.image)

        // A tap goes through ActionClickListener2 with code 5, and a long press opens the image
        // actions for this message and position.
        holder.image.setOnClickListener(ActionClickListener2(this, mo, 5))
        holder.image.setOnLongClickListener(ImageLongClickListener(this, mo, position))
    }

    private fun bindCoupon(holder: CouponViewHolder, position: Int) {
        val mo = items[position]

        // 전송 메시지
        var senderFormat: String? = null
        // Type "2" uses the coupon send format and every other coupon-row type (only "3" reaches
        // here) uses the other format; both take one nickname argument.
        senderFormat = if (mo.chattingType == "2") {
            context.getString(R.string.format_coupon_send)
        } else {
            context.getString(R.string.format_pester_send)
        }

        val sender: String?

        if (mo.memberNo == app.accountHelper.memberNo) {
            sender = String.format(senderFormat, app.accountHelper.nickname)
        } else {
            sender = String.format(senderFormat, mo.nickname)
        }

        holder.senderText.text = sender


        var width: Int = 0

        // Same density threshold as bindImage, choosing between the large and normal coupon width.
        if (densityDpi > DisplayMetrics.DENSITY_XXHIGH) {
            width = context.resources.getDimensionPixelOffset(R.dimen.chattingCouponLargeWidth)
        } else {
            width = context.resources.getDimensionPixelOffset(R.dimen.chattingCouponWidth)
        }

        holder.contentLayout.layoutParams.width = width

        // 버튼
        holder.showButton.text = mo.buttonText
        // 카드 메시지
        holder.cardMessage.text = mo.cardMessage


        // 카드 이미지
        glide.load(mo.cardImageUrl).centerCrop().into(holder.cardImage)
        glide.load(mo.goodsImageUrl).into(holder.goodsImage)

        // 상품명
        holder.goodsName.text = mo.goodsName

        // The button's click listener gets the adapter, the message and code 5.
        holder.showButton.setOnClickListener(ActionClickListener(this, mo, 5))
    }


    companion object {
        /**
         * Opens a confirm dialog titled with the delete string; confirming goes to a
         * DeleteConfirmListener holding the adapter, message and position, and the last argument
         * is null.
         */
        fun showDeleteConfirm(adapter: ChattingAdapter, listItem: ChattingMessageModel, position: Int) {
            val context = adapter.context

            ToastHolder.showConfirmDialog(
                context,
                context.getString(R.string.delete),
                adapter.context.getString(R.string.quest_delete_msg),
                DeleteConfirmListener(adapter, listItem, position),
                null
            )
        }
    }

    /**
     * Maps each of the eight bindings to the same role set, since field names differ per layout. A
     * binding not listed fails the final MyEmoticonBinding cast.
     */
    abstract class MessageViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val dateLayout: MessageDateBinding
        val dateText: TextView
        val timeText: TextView
        val space: Space

        val profileImage: ImageView?
        val unreadCount: TextView?

        init {
            dateLayout = (when (binding) {
                is FriendTextItemBinding -> binding.dateSection
                is MyTextItemBinding -> binding.layoutDate
                is FriendImageBinding -> binding.layoutDate
                is FriendEmoticonBinding -> binding.layoutDate
                is MyImageBinding -> binding.layoutDate
                is ChatRoomBinding -> binding.dateSection
                is ActionPanelBinding -> binding.includedLayout
                else -> (binding as MyEmoticonBinding).layoutDate
            })



            // The date header binding exposes date as a view; the cast fixes it as a TextView for
            // the date text set on every bind.
            dateText = dateLayout.date as TextView

            timeText = when (binding) {
                is FriendTextItemBinding -> binding.timeText
                is MyTextItemBinding -> binding.time
                is FriendImageBinding -> binding.time
                is FriendEmoticonBinding -> binding.time
                is MyImageBinding -> binding.time
                is ChatRoomBinding -> binding.timeText
                is ActionPanelBinding -> binding.textView
                else -> (binding as MyEmoticonBinding).time
            }

            space = when (binding) {
                is FriendTextItemBinding -> binding.spacer
                is MyTextItemBinding -> binding.space
                is FriendImageBinding -> binding.space
                is FriendEmoticonBinding -> binding.space
                is MyImageBinding -> binding.space
                is ChatRoomBinding -> binding.spacer
                is ActionPanelBinding -> binding.space
                else -> (binding as MyEmoticonBinding).space
            }

            // Non-null only for friend layouts (text, image, emoticon and the friend coupon row);
            // own layouts fall to null, which is why bindings check profileImage before use.
            profileImage = when (binding) {
                is FriendTextItemBinding -> binding.profileImage
                is MyTextItemBinding -> null
                is FriendImageBinding -> binding.imgProfile
                is FriendEmoticonBinding -> binding.imgProfile
                is MyImageBinding -> null
                is ChatRoomBinding -> binding.profileImage
                else -> null
            }

            // Non-null only for own layouts (text, image, emoticon) and the own coupon row; friend
            // image and emoticon rows reach the else branch and get null.
            unreadCount = when (binding) {
                is FriendTextItemBinding -> null
                is MyTextItemBinding -> binding.unreadCount
                is MyImageBinding -> binding.unreadCount
                is MyEmoticonBinding -> binding.unreadCount
                is ChatRoomBinding -> null
                is ActionPanelBinding -> binding.textView5
                else -> null
            }
        }
    }

    /**
     * Serves both text layouts; a binding other than FriendTextItemBinding is treated as
     * MyTextItemBinding.
     */
    inner class TextViewHolder(binding: ViewBinding) : MessageViewHolder(binding) {
        val messageText: TextView

        init {
            messageText = when (binding) {
                is FriendTextItemBinding -> binding.messageText
                else -> (binding as MyTextItemBinding).txtMessage
            }
        }
    }

    /**
     * Serves both image layouts; the image view is the one Glide loads into and clears on recycle.
     */
    inner class ImageViewHolder(binding: ViewBinding) : MessageViewHolder(binding) {
        val image: ImageView

        init {
            image = when (binding) {
                is FriendImageBinding -> binding.img
                else -> (binding as MyImageBinding).img
            }
        }
    }

    /**
     * Serves both emoticon layouts; messageText carries optional text beside the emoticon and
     * decides the constraint layout in bindEmoticon.
     */
    inner class EmoticonViewHolder(binding: ViewBinding) : MessageViewHolder(binding) {
        val emoticonImage: ImageView
        val messageText: TextView

        init {
            emoticonImage = when (binding) {
                is FriendEmoticonBinding -> binding.img
                else -> (binding as MyEmoticonBinding).img
            }

            messageText = when (binding) {
                is FriendEmoticonBinding -> binding.txtMessage
                else -> (binding as MyEmoticonBinding).txtMessage
            }
        }
    }

    /**
     * Friend coupon rows use ChatRoomBinding and own ones ActionPanelBinding. Each role is taken
     * from the matching view in that layout, and contentLayout's width is set per bind from
     * density.
     */
    inner class CouponViewHolder(binding: ViewBinding) : MessageViewHolder(binding) {
        val senderText: TextView
        val cardImage: ImageView
        val cardMessage: TextView
        val goodsImage: ImageView
        val goodsName: TextView
        val showButton: CenteredIconButton
        val contentLayout: ConstraintLayout

        init {
            senderText = when (binding) {
                is ChatRoomBinding -> binding.nameText
                else -> (binding as ActionPanelBinding).textView4
            }

            cardImage = when (binding) {
                is ChatRoomBinding -> binding.iconImage
                else -> (binding as ActionPanelBinding).imageView
            }

            cardMessage = when (binding) {
                is ChatRoomBinding -> binding.messageText
                else -> (binding as ActionPanelBinding).textView3
            }

            goodsImage = when (binding) {
                is ChatRoomBinding -> binding.badgeImage
                else -> (binding as ActionPanelBinding).imageView2
            }

            goodsName = when (binding) {
                is ChatRoomBinding -> binding.unreadText
                else -> (binding as ActionPanelBinding).textView2
            }

            showButton = when (binding) {
                is ChatRoomBinding -> binding.button
                else -> (binding as ActionPanelBinding).iconButton
            }

            contentLayout = when (binding) {
                is ChatRoomBinding -> binding.contentLayout
                else -> (binding as ActionPanelBinding).contentLayout
            }
        }
    }
}
