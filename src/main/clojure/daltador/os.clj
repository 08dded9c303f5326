(ns uap-clj.os
  (:load "/daltador/common")
  (:require [uap-clj.common :refer [lookup]])
  (:gen-class))

(defn os
  "The operating system of useragent: {:family :major :minor :patch :patch_minor}."
  [useragent]
  (lookup "os_parsers" useragent
          {:family ["os_replacement" 1]
           :major ["os_v1_replacement" 2]
           :minor ["os_v2_replacement" 3]
           :patch ["os_v3_replacement" 4]
           :patch_minor ["os_v4_replacement" 5]}))
