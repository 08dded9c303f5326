(ns uap-clj.device
  (:load "/daltador/common")
  (:require [uap-clj.common :refer [lookup]])
  (:gen-class))

(defn device
  "The device of useragent: {:family :brand :model}; the brand comes only from a replacement."
  [useragent]
  (lookup "device_parsers" useragent
          {:family ["device_replacement" 1]
           :brand ["brand_replacement" nil]
           :model ["model_replacement" 1]}))
