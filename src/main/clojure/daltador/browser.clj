(ns uap-clj.browser
  (:load "/daltador/common")
  (:require [uap-clj.common :refer [lookup]])
  (:gen-class))

(defn browser
  "The browser of useragent: {:family :major :minor :patch}."
  [useragent]
  (lookup "user_agent_parsers" useragent
          {:family ["family_replacement" 1]
           :major ["v1_replacement" 2]
           :minor ["v2_replacement" 3]
           :patch ["v3_replacement" 4]}))
