(ns uap-clj.common
  (:require [clojure.java.io :as io]
            [clojure.string :as string])
  (:import (java.util.regex Matcher Pattern)
           (org.yaml.snakeyaml Yaml))
  (:gen-class))

(defonce ^{:doc "The lists of regexes.yaml by name, each entry a map of its fields with its regex
  compiled under :pattern. Read once per JVM, however often this file is loaded."}
  parsers
  (with-open [in (io/input-stream (io/resource "ua_parser/regexes.yaml"))]
    (into {} (for [[list-name entries] (.load (Yaml.) in)]
               [list-name
                (mapv (fn [entry]
                        (assoc (into {} entry) :pattern
                               (Pattern/compile (get entry "regex")
                                                (if (= "i" (get entry "regex_flag"))
                                                  Pattern/CASE_INSENSITIVE
                                                  0))))
                      entries)]))))

(defn- group
  "Capture group n of matcher, or nil where there is no such group or it took no part."
  [^Matcher matcher n]
  (when (and n (<= n (.groupCount matcher)))
    (.group matcher (int n))))

(defn- field
  "The entry's replacement with each $N in it replaced by capture group N, trimmed, and nil when
  that leaves nothing; without a replacement, capture group n."
  [entry matcher replacement n]
  (if-let [template (get entry replacement)]
    (not-empty (string/trim (string/replace template #"\$(\d)"
                                            #(or (group matcher (parse-long (second %))) ""))))
    (group matcher n)))

(defn lookup
  "Finds useragent with the entries of the list named list-name, in order, and fills each key of
  fields, a map of key to [replacement group], from the first that matches. With no match, the
  family is \"Other\" and every other field nil."
  [list-name useragent fields]
  (if-let [[entry matcher] (some (fn [entry]
                                   (let [matcher (re-matcher (:pattern entry) useragent)]
                                     (when (.find matcher) [entry matcher])))
                                 (parsers list-name))]
    (into {} (for [[k [replacement n]] fields]
               [k (field entry matcher replacement n)]))
    (assoc (zipmap (keys fields) (repeat nil)) :family "Other")))
