package com.didi.casper.core.fragment

/** The host's fragment container of card pages. */
interface CACasperFragmentProtocol
