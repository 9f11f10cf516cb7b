/*
 * Registers a fixed list of native components with a ModuleRegistry, then registers a JavaScript
 * source that defines one wrapper class for each of them. Each wrapper extends Base and passes its
 * own name string to the Base constructor. Each property setter and method forwards through invoke
 * with that name, an object id and a method name. Instance members pass this.objID as the id and
 * static members pass 0. Of the static calls, only Cache.getDiskCacheSize, Apollo.isApolloAllowed
 * and Apollo.readApolloParam return invoke's result; the others return undefined to JS. There are
 * fourteen native registrations and fourteen wrapper classes, one per component.
 */
package com.didi.hummer.jsbridge;

import com.didi.hummer.context.ModuleRegistry;
import com.didi.hummerx.comp.ImagePicker;
import com.didi.hummerx.comp.Phone;
import com.didi.hummerx.comp.UniPay;
import com.didi.hummerx.comp.KopHttpClient;
import com.didi.hummerx.comp.WheelView;
import com.didi.hummerx.comp.Logger;
import com.didi.hummerx.comp.PhotoViewer;
import com.didi.hummerx.comp.Omega;
import com.didi.hummerx.comp.HttpClient;

/**
 * Holds no state besides the script constant, so registerModules is the single entry point.
 */
public class JsBridgeModules {
    /**
     * Registers one new instance of each component, then the script. Each call to this method
     * builds fresh instances. A null registry throws NullPointerException at the first register
     * call.
     */
    public static void registerModules(ModuleRegistry registry) {
        // The ImagePicker wrapper is instance-based, so pickImage, takePhoto and the maxSize
        // setter pass this.objID. The maxSize setter first stores the raw value in _maxSize, so
        // the getter returns what JS assigned without calling native code.
        registry.register(new ImagePicker());
        registry.register(new Phone());
        // The Cache wrapper has only static members. It uses id 0, and getDiskCacheSize returns
        // the value invoke gives back. This class is named by its full package, which is the same
        // package as the imported components.
        registry.register(new com.didi.hummerx.comp.Cache());
        // The UniPay wrapper forwards openUniPay, openUniPrepay, closePay and closePrePay on the
        // instance with identical native method names.
        registry.register(new UniPay());
        // The KopHttpClient wrapper exposes static post, download and upload with id 0. It has no
        // get, unlike HttpClient below.
        registry.register(new KopHttpClient());
        // The WheelView wrapper's data and selectedPosition setters map to setData and
        // setSelectedPosition. Each passes one argument converted by transSingleArg, while the
        // getters return the cached unconverted values.
        registry.register(new WheelView());
        // The Logger wrapper's static log passes all its arguments through transArgs with id 0.
        registry.register(new Logger());
        // In the PhotoViewer wrapper, the JS method setClickListener forwards to the native name
        // setClickEvent. Renaming either side needs the script string changed to match. The src
        // setter works like the other cached setters.
        registry.register(new PhotoViewer());
        // The Banner wrapper forwards setCurrentItem and the five listener methods, onPageChange,
        // onPageScroll, onPageScrollStateChange, onItemClick and onItemView, under their own
        // names. Only data has a cached setter and getter.
        registry.register(new com.didi.hummerx.comp.Banner());
        // The BottomSheetDialog wrapper caches contentView on the JS side. setContentHeight, show
        // and dismiss are forwarded per instance.
        registry.register(new com.didi.hummerx.comp.BottomSheetDialog());
        // The Omega wrapper's static trackEvent and trackError return nothing to JS even if the
        // native call produces a value.
        registry.register(new Omega());
        // The Apollo wrapper's two static methods return invoke's result, so JS callers read the
        // native answer synchronously from the call.
        registry.register(new com.didi.hummerx.comp.Apollo());
        // The Cleaner wrapper exposes a single static cleanAllAppData call with id 0.
        registry.register(new com.didi.hummerx.comp.Cleaner());
        // The HttpClient wrapper exposes static get, post, download and upload, all with id 0 and
        // none returning a value.
        registry.register(new HttpClient());

        // The script is evaluated under the name hummerx.js. Base must already exist in the JS
        // environment when it runs, because each class expression extends it at evaluation time.
        // invoke, transArgs, transSingleArg and __GLOBAL__ are referenced but not defined in the
        // script. Each class is assigned onto __GLOBAL__ so page scripts can reach it by name.
        registry.registerScript(SCRIPT_SOURCE, "hummerx.js");
    }

    // JavaScript wrappers that forward calls on the JS side to the registered native components.
    public static final String SCRIPT_SOURCE = "var ImagePicker = class ImagePicker extends Base {\n    constructor(...args) {\n        super('ImagePicker', ...args);\n    }\n    set maxSize(arg) {\n        this._maxSize = arg;\n        arg = transSingleArg(arg);\n        invoke('ImagePicker', this.objID, 'setMaxSize', arg);\n    }\n    get maxSize() {\n        return this._maxSize;\n    }\n    pickImage(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('ImagePicker', this.objID, 'pickImage', ...args);\n    }\n    takePhoto(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('ImagePicker', this.objID, 'takePhoto', ...args);\n    }\n}\n__GLOBAL__.ImagePicker = ImagePicker;\nvar Phone = class Phone extends Base {\n    constructor(...args) {\n        super('Phone', ...args);\n    }\n    call(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Phone', this.objID, 'call', ...args);\n    }\n}\n__GLOBAL__.Phone = Phone;\nvar Cache = class Cache extends Base {\n    constructor(...args) {\n        super('Cache', ...args);\n    }\n    static getDiskCacheSize(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        return invoke('Cache', 0, 'getDiskCacheSize', ...args);\n    }\n    static cleanDiskCache(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Cache', 0, 'cleanDiskCache', ...args);\n    }\n}\n__GLOBAL__.Cache = Cache;\nvar UniPay = class UniPay extends Base {\n    constructor(...args) {\n        super('UniPay', ...args);\n    }\n    openUniPay(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('UniPay', this.objID, 'openUniPay', ...args);\n    }\n    openUniPrepay(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('UniPay', this.objID, 'openUniPrepay', ...args);\n    }\n    closePay(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('UniPay', this.objID, 'closePay', ...args);\n    }\n    closePrePay(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('UniPay', this.objID, 'closePrePay', ...args);\n    }\n}\n__GLOBAL__.UniPay = UniPay;\nvar KopHttpClient = class KopHttpClient extends Base {\n    constructor(...args) {\n        super('KopHttpClient', ...args);\n    }\n    static post(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('KopHttpClient', 0, 'post', ...args);\n    }\n    static download(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('KopHttpClient', 0, 'download', ...args);\n    }\n    static upload(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('KopHttpClient', 0, 'upload', ...args);\n    }\n}\n__GLOBAL__.KopHttpClient = KopHttpClient;\nvar WheelView = class WheelView extends Base {\n    constructor(...args) {\n        super('WheelView', ...args);\n    }\n    set data(arg) {\n        this._data = arg;\n        arg = transSingleArg(arg);\n        invoke('WheelView', this.objID, 'setData', arg);\n    }\n    get data() {\n        return this._data;\n    }\n    set selectedPosition(arg) {\n        this._selectedPosition = arg;\n        arg = transSingleArg(arg);\n        invoke('WheelView', this.objID, 'setSelectedPosition', arg);\n    }\n    get selectedPosition() {\n        return this._selectedPosition;\n    }\n    setOnItemSelectedListener(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('WheelView', this.objID, 'setOnItemSelectedListener', ...args);\n    }\n}\n__GLOBAL__.WheelView = WheelView;\nvar Logger = class Logger extends Base {\n    constructor(...args) {\n        super('Logger', ...args);\n    }\n    static log(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Logger', 0, 'log', ...args);\n    }\n}\n__GLOBAL__.Logger = Logger;\nvar PhotoViewer = class PhotoViewer extends Base {\n    constructor(...args) {\n        super('PhotoViewer', ...args);\n    }\n    set src(arg) {\n        this._src = arg;\n        arg = transSingleArg(arg);\n        invoke('PhotoViewer', this.objID, 'setSrc', arg);\n    }\n    get src() {\n        return this._src;\n    }\n    show(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('PhotoViewer', this.objID, 'show', ...args);\n    }\n    hide(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('PhotoViewer', this.objID, 'hide', ...args);\n    }\n    setClickListener(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('PhotoViewer', this.objID, 'setClickEvent', ...args);\n    }\n}\n__GLOBAL__.PhotoViewer = PhotoViewer;\nvar Banner = class Banner extends Base {\n    constructor(...args) {\n        super('Banner', ...args);\n    }\n    set data(arg) {\n        this._data = arg;\n        arg = transSingleArg(arg);\n        invoke('Banner', this.objID, 'setData', arg);\n    }\n    get data() {\n        return this._data;\n    }\n    setCurrentItem(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'setCurrentItem', ...args);\n    }\n    onPageChange(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'onPageChange', ...args);\n    }\n    onPageScroll(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'onPageScroll', ...args);\n    }\n    onPageScrollStateChange(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'onPageScrollStateChange', ...args);\n    }\n    onItemClick(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'onItemClick', ...args);\n    }\n    onItemView(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Banner', this.objID, 'onItemView', ...args);\n    }\n}\n__GLOBAL__.Banner = Banner;\nvar BottomSheetDialog = class BottomSheetDialog extends Base {\n    constructor(...args) {\n        super('BottomSheetDialog', ...args);\n    }\n    set contentView(arg) {\n        this._contentView = arg;\n        arg = transSingleArg(arg);\n        invoke('BottomSheetDialog', this.objID, 'setContentView', arg);\n    }\n    get contentView() {\n        return this._contentView;\n    }\n    setContentHeight(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('BottomSheetDialog', this.objID, 'setContentHeight', ...args);\n    }\n    show(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('BottomSheetDialog', this.objID, 'show', ...args);\n    }\n    dismiss(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('BottomSheetDialog', this.objID, 'dismiss', ...args);\n    }\n}\n__GLOBAL__.BottomSheetDialog = BottomSheetDialog;\nvar Omega = class Omega extends Base {\n    constructor(...args) {\n        super('Omega', ...args);\n    }\n    static trackEvent(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Omega', 0, 'trackEvent', ...args);\n    }\n    static trackError(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Omega', 0, 'trackError', ...args);\n    }\n}\n__GLOBAL__.Omega = Omega;\nvar Apollo = class Apollo extends Base {\n    constructor(...args) {\n        super('Apollo', ...args);\n    }\n    static isApolloAllowed(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        return invoke('Apollo', 0, 'isApolloAllowed', ...args);\n    }\n    static readApolloParam(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        return invoke('Apollo', 0, 'readApolloParam', ...args);\n    }\n}\n__GLOBAL__.Apollo = Apollo;\nvar Cleaner = class Cleaner extends Base {\n    constructor(...args) {\n        super('Cleaner', ...args);\n    }\n    static cleanAllAppData(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('Cleaner', 0, 'cleanAllAppData', ...args);\n    }\n}\n__GLOBAL__.Cleaner = Cleaner;\nvar HttpClient = class HttpClient extends Base {\n    constructor(...args) {\n        super('HttpClient', ...args);\n    }\n    static get(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('HttpClient', 0, 'get', ...args);\n    }\n    static post(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('HttpClient', 0, 'post', ...args);\n    }\n    static download(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('HttpClient', 0, 'download', ...args);\n    }\n    static upload(...args) {\n        let stash = args;\n        args = transArgs(...args);\n        invoke('HttpClient', 0, 'upload', ...args);\n    }\n}\n__GLOBAL__.HttpClient = HttpClient;\n";
}
