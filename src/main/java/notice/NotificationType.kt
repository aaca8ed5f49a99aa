/*
 * Each entry maps one-to-one to a string resource id. The id is exposed as a plain int field, so
 * Java code and the menu adapter read title without a getter.
 */
package notice

import com.gallario.dailycafe.R

/**
 * The entries of a chat room's more menu, each with its label. ChatMenuAction dispatches on their
 * order, so NOTI_ON..BLOCK keep the ordinals 0..6 it expects.
 */
enum class NotificationType(@JvmField val title: Int) {
    NOTI_ON(R.string.noti_on),
    NOTI_OFF(R.string.noti_off),
    PRESENT(R.string.present),
    FOLLOW(R.string.follow),
    UNFOLLOW(R.string.un_follow),
    EXIT(R.string.exit),
    BLOCK(R.string.block),
}
