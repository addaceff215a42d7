package com.vallelix.viewmodel

/** Implemented by a host activity that takes its screens' configuration through [FragmentBridgeViewModel]. */
interface BridgeViewModel
