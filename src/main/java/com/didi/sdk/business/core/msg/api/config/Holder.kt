package com.didi.sdk.business.core.msg.api.config

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A message card that the host's card factory makes. */
open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
