/*
 * Top-level compile-time constants for the hybrid web layer: registry keys, resource-source codes,
 * disk-cache limits, monitoring and performance event names, response header names, offline
 * broadcast identifiers and bridge error codes. Each const val is inlined at every use site.
 */
package com.didi.onehybrid.business

const val FUSION_UA = "FusionKit/2.0.0"

const val VERSION = 202206

const val WEB_ASSEMBLER = "webAssembler"

const val WHITE_CHECKER = "whiteChecker"

const val WEB_DELEGATE = "webDelegate"

const val TRACE_ID_LENGTH = 11

//resource source
const val ACTIVE = 1
/**
 * The five source codes are the distinct integers 1 through 5.
 */
const val OFFLINE = 2
const val DISK = 3
const val HTTP = 4
const val SYSTEM = 5

//cache param
const val HYBRID_DIR = "fusioncache"
/**
 * The Long first factor makes the whole product Long: 1024 × 1024 × 150 = 157,286,400 bytes, or
 * 150 MiB.
 */
const val MAX_DIR_LEN: Long = 1024L * 1024 * 150
const val MAX_SIZE_MULTIPLIER = 0.1F
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0F
/**
 * Indices 0 and 1 name the two entries of a cache record, and ENTRY_COUNT equals that number of
 * indices.
 */
const val ENTRY_METADATA = 0
const val ENTRY_BODY = 1
const val ENTRY_COUNT = 2

//monitor param
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 10023
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

//web performance
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"
/**
 * Eight %s slots are filled in order, from webviewLoadTime to prior_start_web. The first goes in
 * unquoted, so it must already be a valid script value such as a number, while the rest are
 * quoted. Each run replaces window.FKMetrics with a fresh object.
 */
const val UPLOAD_JS =
    "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"

//fusion source header
const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

//offline
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
/**
 * This is an Int, while the event type above is the String "1".
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 1

//bridge error codes
const val ERROR_CODE_NO_MODULE = "400"
const val ERROR_CODE_NO_INTERFACE = "401"
const val ERROR_CODE_INVALID_ARGUMENTS = "402"
const val ERROR_CODE_CALLBACK = "403"
