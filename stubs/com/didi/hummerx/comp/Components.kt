// Stand-ins for the cross-platform JS engine's native components (outside code, like the engine):
// JsBridgeModules registers them with the engine's registry; they run nothing.
package com.didi.hummerx.comp

class ImagePicker
class Phone
class Cache
class UniPay
class KopHttpClient
class WheelView
class Logger
class PhotoViewer
class Banner
class BottomSheetDialog
class Omega
class Apollo
class Cleaner
class HttpClient
