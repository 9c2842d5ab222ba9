package com.prilano.seekr.api
